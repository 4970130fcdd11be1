/*
 * Holds one delivery driver record that Moshi maps to JSON through a generated adapter and that
 * Parcelize lets Android pass in a Parcel; id, owner and active are required, while the lists,
 * ratings, address and plate number may be null.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DeliveryDriverDto(
        
        val id: String,
                
        val owner: UserDto,
                
        val vehicleTypes: List<VehicleTypeDto>?,
                
        val bankInfos: List<UserBankDto>?,
                
        val active: Boolean,
                
        val numberOfRatings: Double?,
                
        val mannerTimelineRating: Double?,
                
        val address: String?,
                
        val plateNumber: String?
): Parcelable
