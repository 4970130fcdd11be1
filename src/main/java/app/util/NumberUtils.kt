/*
 * Helpers that decrement only positive counts and test doubles for null or zero.
 */
package app.util

object NumberUtils {
    @JvmStatic
    fun decrementIfPositive(value: Int): Int = if (value > 0) value - 1 else value
}

fun isNullOrZero(value: Double?): Boolean = value == null || value == 0.0
