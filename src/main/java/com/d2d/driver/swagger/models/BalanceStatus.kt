/*
 * Maps a status string to a label resource with an exact, case-sensitive match; any other input,
 * such as "paid", falls back to COMPLETED's label.
 */
package com.d2d.driver.swagger.models

import com.d2done.driver.R

enum class BalanceStatus(val status : String ,  val translatedText: Int) {
    PAID("Paid" , R.string.paid),
    COMPLETED("Completed" , R.string.completed);

    companion object {
        fun getTranslatedBalance(status: String): Int {
            val type = values().find { it.status == status }
            return type?.translatedText ?: COMPLETED.translatedText
        }
    }
}
