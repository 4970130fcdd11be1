/*
 * Holds one product question with optional answer details; only question is non-null, and the
 * class can be converted to JSON or to a Parcel.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(
  generateAdapter = true
)
@Parcelize
data class ProductFaqDto(
  val question: String,
  val response: String?,
  val askerName: String?,
  val responderName: String?,
  val responseDate: String?,
  val createdAt: String?,
) : Parcelable
