/*
 * Declares the Retrofit endpoints for signing in, signing up, verification and credential changes,
 * plus the user's profile and driver record. Sign-in and update calls return Response wrappers, so
 * callers read failures from the status. Plain getters such as getUser and getProfile throw on any
 * non-2xx reply.
 */
package com.d2d.driver.swagger.apis

import com.d2d.driver.swagger.models.AccessTokenDto
import com.d2d.driver.swagger.models.DashboardDto
import com.d2d.driver.swagger.models.DeliveryDriverDto
import com.d2d.driver.swagger.models.DriverDto
import com.d2d.driver.swagger.models.EmailDto
import com.d2d.driver.swagger.models.FileIdDto
import com.d2d.driver.swagger.models.LoginResultDto
import com.d2d.driver.swagger.models.LoginWithFirebaseDto
import com.d2d.driver.swagger.models.LoginWithPhoneDto
import com.d2d.driver.swagger.models.OAuthDto
import com.d2d.driver.swagger.models.PhoneNumberDto
import com.d2d.driver.swagger.models.ProfileDefaultDto
import com.d2d.driver.swagger.models.ProfileDto
import com.d2d.driver.swagger.models.ResetPasswordByEmailDto
import com.d2d.driver.swagger.models.ResetPasswordByPhoneDto
import com.d2d.driver.swagger.models.SendEmailVerificationDto
import com.d2d.driver.swagger.models.SignUpEmailDto
import com.d2d.driver.swagger.models.SignUpPhoneNumberDto
import com.d2d.driver.swagger.models.UpdateEmailDto
import com.d2d.driver.swagger.models.UpdatePasswordDto
import com.d2d.driver.swagger.models.UpdatePhoneNumberDto
import com.d2d.driver.swagger.models.UpdateProfileDto
import com.d2d.driver.swagger.models.UserDto
import com.d2d.driver.swagger.models.VerifyEmailDto
import com.d2d.driver.swagger.models.VerifyPhoneNumberDto
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthApi {
    @GET("oauth/v1/userinfo")
    suspend fun getUser(): UserDto

    /**
     * Uses the same endpoint and body type as refreshToken. As a suspend variant, a failed
     * exchange comes back as a non-successful Response rather than an exception.
     */
    @POST("oauth/v1/token")
    suspend fun login(@Body data: OAuthDto): Response<AccessTokenDto>

    /**
     * This is not a suspend function. It returns a Call that must be run with execute() or
     * enqueue(), so it can be used outside a coroutine. Each Call object can be executed only
     * once.
     */
    @POST("oauth/v1/token")
    fun refreshToken(@Body data: OAuthDto): Call<AccessTokenDto>

    @POST("auth/v1/driver-login-phone")
    suspend fun loginWithPhone(@Body body: LoginWithPhoneDto): Response<LoginResultDto>

    @POST("v1/auth/login-with-firebase")
    suspend fun loginWithFirebase(@Body firebaseAuthToken: LoginWithFirebaseDto): Response<LoginResultDto>

    /**
     * Returns Response<Boolean>, so the caller must check isSuccessful and also the body, which is
     * null when the reply is an error.
     */
    @DELETE("auth/v1/logout")
    suspend fun logout(): Response<Boolean>

    /**
     * Posts the phone number in the body rather than the query. The Boolean answer is read from
     * body() and is null on a non-2xx reply.
     */
    @POST("auth/v1/is-driver")
    suspend fun checkIsDriver(@Body phoneNumber: PhoneNumberDto): Response<Boolean>

    @POST("v1/auth/signup-email")
    suspend fun signUpEmail(@Body data: SignUpEmailDto): Response<UserDto>

    @POST("v1/auth/signup-phone-number")
    suspend fun signUpPhone(@Body data: SignUpPhoneNumberDto): Response<UserDto>

    @PATCH("v1/auth/reset-password-by-email")
    suspend fun resetPasswordByEmail(@Body data: ResetPasswordByEmailDto): Response<Unit>

    @PATCH("v1/auth/reset-password-by-phone-number")
    suspend fun resetPasswordByPhone(@Body data: ResetPasswordByPhoneDto): Response<Unit>

    @PATCH("v1/auth/update-email")
    suspend fun updateEmail(@Body data: UpdateEmailDto): Response<Unit>

    @PATCH("v1/auth/update-phone-number")
    suspend fun updatePhone(@Body data: UpdatePhoneNumberDto): Response<Unit>

    @PATCH("v1/auth/update-password")
    suspend fun updatePassword(@Body data: UpdatePasswordDto): Response<Unit>

    @POST("v1/auth/verify-email")
    suspend fun verifyEmail(@Body data: VerifyEmailDto): Response<Unit>

    @POST("v1/auth/verify-phone")
    suspend fun verifyPhoneNumber(@Body data: VerifyPhoneNumberDto): Response<Unit>

    @POST("v1/auth/validate-email")
    suspend fun checkEmail(@Body data: EmailDto): Response<Unit>

    @POST("v1/auth/validate-phone")
    suspend fun checkPhoneNumber(@Body data: PhoneNumberDto): Response<Unit>

    /**
     * Typed as Response<Any>, so whatever the converter parses is returned untyped and must be
     * cast by the caller.
     */
    @POST("v1/auth/send-email-verification")
    suspend fun sendEmailCode(@Body data: SendEmailVerificationDto): Response<Any>

    @GET("v1/profile")
    suspend fun getProfile(): ProfileDto

    @GET("v1/profile/defaults")
    suspend fun getProfileDefault(): ProfileDefaultDto

    @GET("v1/profile/dashboard")
    suspend fun getProfileDashboard(): DashboardDto

    @PUT("v1/profile/defaults")
    suspend fun saveProfileDefault(@Body data: ProfileDefaultDto): Response<Unit>

    /**
     * Sends a FileIdDto rather than file content, so the photo is referenced by an id instead of
     * being uploaded in this call.
     */
    @POST("v1/profile/photo")
    suspend fun uploadProfilePhoto(@Body fileId: FileIdDto): Response<Unit>

    /**
     * submitDriverForm, getDriverProfile and updateProfile share the delivery/v1/driver path and
     * differ only by method. POST sends a DriverDto, GET returns a DeliveryDriverDto and PUT sends
     * an UpdateProfileDto.
     */
    @POST("delivery/v1/driver")
    suspend fun submitDriverForm(@Body data: DriverDto): Response<Unit>

    @GET("delivery/v1/driver")
    suspend fun getDriverProfile(): DeliveryDriverDto

    @PUT("delivery/v1/driver")
    suspend fun updateProfile(@Body profile: UpdateProfileDto): Response<Unit>
}
