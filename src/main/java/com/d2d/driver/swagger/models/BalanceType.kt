/*
 * Maps a balance type string to a small icon, a large icon and a label resource. Each lookup scans
 * the entries for an exact, case-sensitive match on type. When nothing matches, it falls back to
 * BOOKING's resources.
 */
package com.d2d.driver.swagger.models

import com.d2done.driver.R

enum class BalanceType(val type: String, val icon: Int , val bigIcon: Int ,val translatedText: Int) {
    REQUEST("driver_request" ,R.drawable.walletdollarsmall , R.drawable.walletdollar , R.string.balance_request),
    FEETOCOLLECT("driver_fee_to_collect" ,R.drawable.walletdollarsmall , R.drawable.walletdollar , R.string.balance_booking),
    DRIVERREFILL("driver_refill" ,R.drawable.walletdollarsmall2 , R.drawable.walletdollar2 , R.string.balance_refill),
    SERVICE("driver_service_fee" , R.drawable.walletdollarsmall , R.drawable.walletdollar , R.string.service_fee),
    DRIVERCOMMISSION("driver_commission" ,R.drawable.coinssmall , R.drawable.coins , R.string.balance_commission),


    /**
     * Several entries share resources; for example, BOOKING and FEETOCOLLECT both use
     * balance_booking and the same pair of wallet icons.
     */
    BOOKING("booking" , R.drawable.walletdollarsmall , R.drawable.walletdollar , R.string.balance_booking),
    BALANCE("balance" , R.drawable.walletdollarsmall , R.drawable.walletdollar , R.string.balance_request),

    COMMISSION("commission" ,R.drawable.coinssmall , R.drawable.coins , R.string.balance_commission),

    REFILL("refill" ,R.drawable.walletdollarsmall2 , R.drawable.walletdollar2 , R.string.balance_refill);

    companion object {
        /**
         * For example, "driver_commission" gives coinssmall, while an unknown string such as "x"
         * gives BOOKING's walletdollarsmall.
         */
        fun getIconDrawable(type: String): Int {
            val balanceType = values().find { it.type == type }
            return balanceType?.icon ?: BOOKING.icon
        }

        /**
         * The argument is compared with each entry's type field, not with a status.
         */
        fun getTranslatedBalance(status: String): Int {
            val type = values().find { it.type == status }
            return type?.translatedText ?: BOOKING.translatedText
        }

        fun getBiggerIconDrawable(type: String): Int {
            val balanceType = values().find { it.type == type }
            return balanceType?.bigIcon ?: BOOKING.bigIcon
        }
    }
}
