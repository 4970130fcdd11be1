/*
 * Adapts a no-argument function to the confirm dialog listener: confirming runs it, and cancelling
 * does nothing.
 */
package com.d2d.driver.ui.homev2

import dialog.ConfirmDialog

class ConfirmCallback 
    internal constructor(private val callback: () -> Unit) : ConfirmDialog.Listener {
    override fun onCancel() {
        // do nothing
    }

    override fun onConfirm() = callback()
}
