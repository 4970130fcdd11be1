/*
 * Maps status strings to enum constants, each carrying a string resource id for display; any
 * unmatched string resolves to PAID.
 */
package com.d2d.driver.swagger.models

import com.d2done.driver.R

//engStatus should be lowercased
enum class RequestingStatus(val status: String, val translated: Int) {
    REQUESTING("requesting", R.string.requesting),
    PAID("paid", R.string.paid),
    REJECTED("rejected", R.string.rejected);

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Rejected" or an empty string both return PAID.
         */
        fun getTranslatedText(engStatus: String): RequestingStatus {
            return values().find { it -> it.status == engStatus } ?: PAID
        }
    }
}
