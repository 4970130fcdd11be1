/*
 * Declares the Retrofit endpoints for a user's saved addresses: a paged list, lookup by id, the
 * primary address, and create, update and delete. Calls that return a DTO directly throw on a
 * non-2xx reply. Calls that return Response<Unit> hand back the status, which the caller must
 * check with isSuccessful.
 */
package com.d2d.driver.swagger.apis

import com.d2d.driver.swagger.models.AddressDto
import com.d2d.driver.swagger.models.CreateUpdateAddressDto
import com.d2d.driver.swagger.models.PageResultDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AddressApi {
    /**
     * Kotlin defaults send offset 0 and limit 10, so a call with no arguments asks for the first
     * ten entries.
     */
    @GET("v1/address")
    suspend fun getAddresses(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10
    ): PageResultDto<AddressDto>

    @GET("v1/address/{id}")
    suspend fun getAddress(@Path("id") id: String): AddressDto

    @GET("v1/address/cities")
    suspend fun getProvinces(): List<String>

    @GET("v1/address/primary")
    suspend fun getDefaultAddress(): AddressDto

    @PATCH("v1/address/{id}/primary")
    suspend fun setDefaultAddress(@Path("id") id: String): Response<Unit>

    @POST("v1/address")
    suspend fun createAddress(@Body data: CreateUpdateAddressDto): Response<Unit>

    @PUT("v1/address/{id}")
    suspend fun updateAddress(
        @Path("id") id: String,
        @Body data: CreateUpdateAddressDto
    ): Response<Unit>

    @DELETE("v1/address/{id}")
    suspend fun deleteAddress(@Path("id") id: String): Response<Unit>
}
