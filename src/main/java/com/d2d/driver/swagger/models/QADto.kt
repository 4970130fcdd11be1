/*
 * Holds one question-and-answer entry as JSON and Parcelable data. Every property has a default,
 * so QADto() with no arguments gives a null id and the preset question and answer texts.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@kotlinx.parcelize.Parcelize
@JsonClass(generateAdapter = true)
data class QADto(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "question")
    val question: String? = "តើខ្ញុំចាប់ផ្តើមទិញទំនិញនៅលើ ExampleShop យ៉ាងដូចម្តេច?",

    @Json(name = "answer")
    val answer: String? = "Before you can start shopping, make sure you have registered an account on ExampleShop. Browse through our categories/sub-categories or use the search bar to find your favorite products."

) : Parcelable
