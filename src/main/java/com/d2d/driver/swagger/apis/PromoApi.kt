/*
 * Declares Retrofit HTTP endpoints for promotions and for sending installation data. The list
 * calls page with limit and offset, which default to 10 and 0. Suspend functions that return a
 * body type hand back the decoded body directly, so an error status surfaces as an exception.
 * markAllAsSeen and sendFirebaseToken instead return a Response whose status the caller must
 * check.
 */
package com.d2d.driver.swagger.apis

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.d2d.driver.swagger.models.InstallationDto
import com.d2d.driver.swagger.models.PageResultDto
import com.d2d.driver.swagger.models.PromotionDto

import retrofit2.Call
import retrofit2.Response

interface PromoApi{
        /**
         * @return [PageResultDto]<[PromotionDto]>
         */
        @GET("v1/promotion")
        suspend fun getAll(@Query("limit") limit: kotlin.Int = 10, @Query("offset") offset: kotlin.Int = 0): PageResultDto<PromotionDto>

    
    
        @GET("v1/promotion/{id}")
        suspend fun getOne(@Path("id") id: kotlin.String): PromotionDto

    
    
        /**
         * @return [PageResultDto]<[PromotionDto]>
         */
        @GET("v1/promotion/personalize")
        suspend fun getAllPromotionPersonalize(@Query("limit") limit: kotlin.Int = 10, @Query("offset") offset: kotlin.Int = 0): PageResultDto<PromotionDto>

    
    
        @PUT("v1/promotion/seen")
        suspend fun markAllAsSeen(): Response<Unit>

    
    
        @GET("v1/promotion/unseen-count")
        suspend fun getCount(): kotlin.Int

    
    
        /**
         * Not a suspend function: the returned Call sends nothing until the caller executes or
         * enqueues it.
         */
        @PUT("v1/installations/{uuid}")
        fun sendFirebaseInstanceId(@Path("uuid") uuid: kotlin.String, @Body dto: InstallationDto): Call<InstallationDto>

    
    
        @PUT("delivery/v1/installation/{id}")
        suspend fun sendFirebaseToken(@Path("id") id: kotlin.String, @Body dto: InstallationDto): Response<InstallationDto>

    
}
