/*
 * Declares the Retrofit endpoints a delivery driver uses for dashboard and balance data,
 * notifications, file upload, bank details, transactions, active status, location, bookings, and
 * payment or refill requests. Methods returning a bare type throw on a non-2xx reply, while those
 * returning Response leave the status to the caller. Paged lists share PageResultDto and take
 * offset and limit parameters whose defaults differ by endpoint, for example 1 for bank info and
 * 20 for transactions.
 */
package com.d2d.driver.swagger.apis

import com.d2d.driver.swagger.models.BalanceDto
import com.d2d.driver.swagger.models.BankDto
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.BookingNumbersDto
import com.d2d.driver.swagger.models.CheckoutDto
import com.d2d.driver.swagger.models.CreateUpdateBankDto
import com.d2d.driver.swagger.models.DeliveryDashboardDto
import com.d2d.driver.swagger.models.DeliveryFeeDto
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.swagger.models.FileDto
import com.d2d.driver.swagger.models.NotificationDto
import com.d2d.driver.swagger.models.PageResultDto
import com.d2d.driver.swagger.models.PaymentRequestDto
import com.d2d.driver.swagger.models.PickUpDropOffDto
import com.d2d.driver.swagger.models.RequestBalanceBodyDto
import com.d2d.driver.swagger.models.TxnDto
import com.d2d.driver.swagger.models.UpdateBookingDto
import com.d2d.driver.swagger.models.UserBankDto
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface D2dApi {
    @GET("delivery/v1/dashboard")
    suspend fun getDashboard(): DeliveryDashboardDto

    @GET("delivery/v1/balance")
    suspend fun getBalance(): BalanceDto

    @POST("v1/checkout")
    suspend fun checkout(@Body data: CheckoutDto): Response<Unit>

    /**
     * Posts a list of PickUpDropOffDto entries in one request and gets back a single
     * DeliveryFeeDto for the whole list.
     */
    @POST("v1/location/delivery-fee")
    suspend fun getDeliveryFee(@Body data: List<PickUpDropOffDto>): DeliveryFeeDto

    /**
     * The coordinates go in the query string. Because the body type is Unit, the result can be
     * read only from the HTTP status.
     */
    @GET("v1/location/validate")
    suspend fun isLocationValid(
        @Query("latitude") lat: Double,
        @Query("longitude") lng: Double
    ): Response<Unit>

    /**
     * Returns a bare Int parsed from the body, so the converter must accept a plain number, and
     * any error status throws.
     */
    @GET("delivery/v1/notification/unseens-count")
    suspend fun getUnseenNotifCounts(): Int

    @POST("delivery/v1/notification/seens")
    suspend fun postSeenNotifications(): Response<Unit>

    /**
     * A null action is left out of the query entirely, so by default no action filter is sent.
     */
    @GET("delivery/v1/notification")
    suspend fun getNotifications(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("action") action: String? = null
    ): PageResultDto<NotificationDto>

    @Multipart
    @POST("v1/files/upload")
    suspend fun uploadFiles(@Part file: MultipartBody.Part): FileDto

    /**
     * The default limit is 1, so a plain call fetches only the first bank record.
     */
    @GET("delivery/v1/bank-info")
    suspend fun getBankInfo(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 1
    ): PageResultDto<UserBankDto>

    @GET("delivery/v1/bank-info/admin")
    suspend fun getAdminBank(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10
    ): PageResultDto<UserBankDto>

    @GET("delivery/v1/bank")
    suspend fun getBankList(): List<BankDto>

    @POST("delivery/v1/bank-info")
    suspend fun postBank(@Body data: CreateUpdateBankDto): Response<Unit>

    @PUT("delivery/v1/bank-info/{id}")
    suspend fun updateBank(
        @Path("id") id: String,
        @Body data: CreateUpdateBankDto
    ): Response<Unit>

    @GET("delivery/v2/payment/transactions")
    suspend fun getTxns(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20
    ): PageResultDto<TxnDto>

    @GET("delivery/v2/payment/transactions/{id}")
    suspend fun getTxn(
        @Path("id") id: String
    ): TxnDto

    /**
     * No body: the call toggles the status; true says it was toggled (getDriverActiveStatus reads it).
     */
    @PUT("delivery/v1/driver/active-status")
    suspend fun changeActiveStatus(): Response<Boolean>

    /**
     * Returns a plain Boolean, so unlike changeActiveStatus, a failed request throws instead of
     * returning a Response.
     */
    @GET("delivery/v1/driver/active-status")
    suspend fun getDriverActiveStatus(): Boolean

    @PUT("delivery/v1/location")
    suspend fun updateDeliveryLocation(@Body location: DeliveryLocationDto): Response<Boolean>

    /**
     * Each element of status becomes its own status query parameter, and a null list sends none.
     */
    @GET("delivery/v1/booking")
    suspend fun getDeliveringBooking(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("status") status: List<String>? = null
    ): PageResultDto<BookingDto>

    /**
     * Unlike getDeliveringBooking, status here is a single optional string, and the path has no
     * delivery prefix.
     */
    @GET("v1/booking")
    suspend fun getBookings(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("status") status: String? = null
    ): PageResultDto<BookingDto>

    @PUT("delivery/v1/booking/{bookingNumber}")
    suspend fun updateBooking(
        @Path("bookingNumber") bookingNumber: String,
        @Body data: UpdateBookingDto
    ): Response<Unit>

    @GET("delivery/v1/booking/{bookingNumber}")
    suspend fun getBooking(@Path("bookingNumber") bookingNumber: String): BookingDto

    @GET("delivery/v1/booking/pending")
    suspend fun getPendingBooking(): List<BookingDto>

    @POST("delivery/v1/booking/accept")
    suspend fun acceptBooking(@Body bookings: BookingNumbersDto): Response<Unit>

    @POST("delivery/v1/booking/reject")
    suspend fun rejectBooking(@Body bookings: BookingNumbersDto): Response<Unit>

    /**
     * Requests and refills share RequestBalanceBodyDto, and both GET routes return
     * PaymentRequestDto lists, so the two flows differ only by path.
     */
    @POST("delivery/v1/payment/request")
    suspend fun requestPayment(@Body data: RequestBalanceBodyDto): Response<Unit>

    @GET("delivery/v1/payment/request")
    suspend fun getPaymentRequest(): List<PaymentRequestDto>

    @POST("delivery/v1/payment/refill")
    suspend fun refillBalance(@Body data: RequestBalanceBodyDto): Response<Unit>

    @GET("delivery/v1/payment/refill")
    suspend fun getPaymentRefill(): List<PaymentRequestDto>

    /**
     * Returns a bare Boolean from a POST, so a non-2xx reply throws rather than yielding false.
     */
    @POST("v1/booking/{bookingNumber}/receive-payment")
    suspend fun confirmPaymentReceived(
        @Path("bookingNumber") bookingNumber: String
    ): Boolean

    @GET("v1/booking-flow/availability")
    suspend fun canBookNow(): Boolean
}
