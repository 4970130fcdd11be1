/*
 * Reads the promotion details screen's arguments from a Bundle: a parcelled promotion under promo
 * and its id under promoId. Either one is null when absent, and setting the class loader first
 * lets getParcelable rebuild PromotionDto.
 */
package com.d2d.driver.ui.promo

import android.os.Bundle
import androidx.navigation.NavArgs
import com.d2d.driver.swagger.models.PromotionDto

data class PromoDetailsArgs(
    val promo: PromotionDto?,
    val promoId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoDetailsArgs {
            bundle.classLoader = PromoDetailsArgs::class.java.classLoader
            return PromoDetailsArgs(bundle.getParcelable("promo"), bundle.getString("promoId"))
        }
    }
}
