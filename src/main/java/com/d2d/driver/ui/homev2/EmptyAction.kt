/*
 * A shared no-op action for places that need a () -> Unit callback.
 */
package com.d2d.driver.ui.homev2

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
