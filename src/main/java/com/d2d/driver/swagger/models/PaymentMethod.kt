/*
 * Maps the payment code from the API to a display label and a drawable icon.
 */
package com.d2d.driver.swagger.models

import com.d2done.driver.R

enum class PaymentMethod(val fromApi: String, val method: String, val icon: Int) {
    COD(fromApi = "cod", method = "Cash on delivery", icon = R.drawable.ic_cod),
    PAYWAY(fromApi = "payway", method = "ABA PAY", icon = R.drawable.ic_aba_pay);

    companion object {
        /**
         * Matching is exact and case-sensitive, and any unmatched code falls back to COD; for
         * example, "Payway" gives COD.
         */
        fun getMethodName(apiMethod:String): PaymentMethod {
            val paymentMethod = PaymentMethod.values().find { it.fromApi == apiMethod }
            return paymentMethod ?: COD
        }
    }
}
