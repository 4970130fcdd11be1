package com.d2d.driver.swagger.apis

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.Part
import retrofit2.http.Path

import com.d2d.driver.swagger.models.ProfileDto
import com.d2d.driver.swagger.models.UploadPhotoDto
import com.d2d.driver.swagger.models.UserDto

import okhttp3.MultipartBody

/**
 * Profile and user endpoints; the update calls return Unit, so only success or a thrown error
 * reaches the caller.
 */
interface UsersApi{
        /**
         * Get profile
         * 
         * @return [ProfileDto]
         */
        @GET("v1/profile")
        suspend fun getProfile(): ProfileDto

    
        /**
         * Get profile summary
         * 
         * @return [ProfileDto]
         */
        @GET("v1/profile/summary")
        suspend fun getProfileSummary(): ProfileDto

    
        /**
         * Get users data
         * 
         * @param id user id
         * @return [UserDto]
         */
        @GET("v1/users/{id}")
        suspend fun getUser(@Path("id") id: kotlin.String): UserDto

    
        /**
         * Update profile
         * 
         * @param profile Profile to update
         */
        @PATCH("v1/profile")
        suspend fun updateProfile(@Body profile: ProfileDto): Unit

    
        /**
         * Update profile photo
         */@Multipart
        @PATCH("v1/profile/photo")
        suspend fun updateProfilePhoto(@Part file: MultipartBody.Part): Unit

    
        /**
         * Update user photo
         * 
         * @param id user id
         * @param file photo in request body
         */
        @PATCH("v1/users/{id}/photo")
        suspend fun updateUserPhoto(@Path("id") id: kotlin.String, @Body file: UploadPhotoDto): Unit

    
}
