/*
 * Maps booking status strings to enum constants, each paired with a color resource and a string
 * resource id. Every lookup scans values() and compares status exactly, so "On-Hold" or "onhold"
 * matches nothing and only "on-hold" finds ONHOLD.
 */
package com.d2d.driver.swagger.models

import com.d2done.driver.R

enum class BookingStatus(val status: String, val color: Int, val statusToKhmer: Int) {
  PENDING("pending", R.color.accent_yellow, R.string.status_accepted),
  BOOKED("booked", R.color.accent_yellow, R.string.status_accepted),
  ACCEPTED("accepted", R.color.accepted_state, R.string.status_accepted),
  DELIVERING("delivering", R.color.delivering_state, R.string.status_delivering),
  REJECTED("rejected", R.color.completed_state, R.string.status_rejected),
  COMPLETED("completed", R.color.completed_state, R.string.status_completed),
  INCOMPLETED("incompleted", R.color.completed_state, R.string.status_incompleted),
  RETURNED("returned", R.color.completed_state, R.string.status_returned),
  ONHOLD("on-hold", R.color.onhold_state, R.string.status_onhold),
  ALL("all", R.color.accent_yellow, R.string.status_accepted);

  companion object {

    /**
     * Returns null for an unmatched string, unlike the two lookups below.
     */
    fun from(status: String): BookingStatus? {
      return BookingStatus.values().find { it.status == status }
    }

    fun getColor(status: String): Int {
      // Unmatched strings fall back to ACCEPTED, so "unknown" yields R.color.accepted_state.
      return BookingStatus.values().find { it.status == status }?.color ?: ACCEPTED.color
    }

    /**
     * Same fallback: an unmatched string gives R.string.status_accepted.
     */
    fun getTranslatedStatus(status: String): Int {
      return BookingStatus.values().find { it.status == status }?.statusToKhmer ?: ACCEPTED
          .statusToKhmer
    }
  }

}
