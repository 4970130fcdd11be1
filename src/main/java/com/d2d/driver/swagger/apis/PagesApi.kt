/*
 * Fetches content pages by slug, either as a PageDto or as raw HTML text, and fetches settings by
 * key or as a full list. The HTML variant needs a converter that produces a String.
 */
package com.d2d.driver.swagger.apis

import com.d2d.driver.swagger.models.PageDto
import com.d2d.driver.swagger.models.SettingDto
import retrofit2.http.GET
import retrofit2.http.Path

interface PagesApi {
    @GET("v1/pages/{slug}")
    suspend fun getPageBySlug(@Path("slug") slug: String): PageDto

    @GET("v1/page/{slug}/html")
    suspend fun getPageBySlugHtml(@Path("slug") slug: String): String

    @GET("v1/setting/{key}")
    suspend fun getSetting(@Path("key") key: String): SettingDto

    @GET("v1/setting")
    suspend fun getSettingsList(): List<SettingDto>
}
