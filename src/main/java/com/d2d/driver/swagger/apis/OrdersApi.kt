/*
 * Declares the Retrofit endpoints for customer orders, covering listing, details, completion,
 * cancel and refund. It also covers the status changes a driver posts against a booking number,
 * each as a POST to its own sub-path. Arrive, on-hold and the two location switches send no body.
 * Complete, return and delivery send a DeliveryLocationDto, and incomplete sends the same
 * ReasonDto type that getReasons lists.
 */
package com.d2d.driver.swagger.apis

import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.swagger.models.OrderCancelRefundDto
import com.d2d.driver.swagger.models.OrderDetailsDto
import com.d2d.driver.swagger.models.OrderDto
import com.d2d.driver.swagger.models.PageResultDto
import com.d2d.driver.swagger.models.ReasonDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrdersApi {
    /**
     * Each status entry becomes a separate status query parameter, and a null status or reviewed
     * value is omitted from the URL.
     */
    @GET("v1/orders")
    suspend fun getOrders(
        @Query("status") status: List<String>? = null,
        @Query("reviewed") reviewed: Boolean? = null,
        @Query("limit") limit: Int = 10,
        @Query("offset") offset: Int = 0
    ): PageResultDto<OrderDto>

    @GET("v1/orders/{orderNumber}")
    suspend fun getOrderByNumber(@Path("orderNumber") orderNumber: String): OrderDetailsDto

    @POST("v1/orders/{orderNumber}/complete")
    suspend fun completeOrder(@Path("orderNumber") orderNumber: String): Response<Unit>

    /**
     * Cancel and refund share OrderCancelRefundDto and return only a status, so success must be
     * read from isSuccessful.
     */
    @POST("v1/orders/{orderNumber}/cancel")
    suspend fun requestCancel(
        @Path("orderNumber") orderNumber: String,
        @Body dto: OrderCancelRefundDto
    ): Response<Unit>

    @POST("v1/orders/{orderNumber}/refund")
    suspend fun requestRefund(
        @Path("orderNumber") orderNumber: String,
        @Body dto: OrderCancelRefundDto
    ): Response<Unit>

    @POST("delivery/v1/booking/{bookingNumber}/arrive")
    suspend fun arrived(@Path("bookingNumber") bookingNumber: String): Response<Unit>

    @POST("delivery/v1/booking/{bookingNumber}/complete")
    suspend fun bookingComplete(
        @Path("bookingNumber") bookingNumber: String,
        @Body location: DeliveryLocationDto
    ): Response<Unit>

    @POST("delivery/v1/booking/{bookingNumber}/incomplete")
    suspend fun bookingIncomplete(
        @Path("bookingNumber") bookingNumber: String,
        @Body reason: ReasonDto
    ): Response<Unit>

    @POST("delivery/v1/booking/{bookingNumber}/return")
    suspend fun bookingReturn(
        @Path("bookingNumber") bookingNumber: String,
        @Body location: DeliveryLocationDto
    ): Response<Unit>

    @POST("delivery/v1/booking/{bookingNumber}/delivery")
    suspend fun delivering(
        @Path("bookingNumber") bookingNumber: String,
        @Body location: DeliveryLocationDto
    ): Response<Unit>

    @POST("delivery/v1/booking/{bookingNumber}/on-hold")
    suspend fun onHold(@Path("bookingNumber") bookingNumber: String): Response<Unit>

    /**
     * The Boolean result is in body(), which is null when the reply is not successful.
     */
    @POST("delivery/v1/booking/{bookingNumber}/location-on")
    suspend fun liveLocationOn(@Path("bookingNumber") bookingNumber: String): Response<Boolean>

    @POST("delivery/v1/booking/{bookingNumber}/location-off")
    suspend fun liveLocationOff(@Path("bookingNumber") bookingNumber: String): Response<Boolean>

    /**
     * Here limit comes before offset, unlike several other list calls, so positional callers must
     * match this order.
     */
    @GET("delivery/v1/booking/reasons")
    suspend fun getReasons(
        @Query("limit") limit: Int = 10,
        @Query("offset") offset: Int = 0
    ): PageResultDto<ReasonDto>

}
