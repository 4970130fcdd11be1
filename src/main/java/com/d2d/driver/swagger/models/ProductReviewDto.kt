/*
 * Holds one product review as a Moshi-serializable, Parcelable data class; only id is declared
 * non-null, and every other property is nullable with no default.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ProductReviewDto (

    var id: kotlin.String,

    var rating: kotlin.Float?,

    var review: kotlin.String?,

    val reviewer: ReviewerDto?,

    var product: ProductDetailDto?,

    var createdAt: kotlin.String?,

    var images: kotlin.collections.List<FileDto>?,

    var visibleToPublic: kotlin.Boolean?

    ) : Parcelable
