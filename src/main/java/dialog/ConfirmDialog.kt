/*
 * Wraps an AlertDialog in a dialog fragment that shows a message with an optional title, an OK
 * button and, unless switched off, a cancel button. Callers set it up through the companion
 * factories, or through configure and the setters, before showing it. The cancel callback runs
 * from the cancel button and from a back press, while OK runs only its own callback.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.d2done.driver.R

/**
 * Message dialog with an OK button and an optional cancel button; configure must run before
 * showing, since message and both callbacks are lateinit; a restored dialog closes.
 */
class ConfirmDialog : AppCompatDialogFragment() {
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    private var title: String? = null
    private lateinit var message: String
    private var okText: String? = null
    private var cancelText: String? = null

    private lateinit var onOK: () -> Unit
    private lateinit var onCancel: () -> Unit

    private var showCancel = true

    /**
     * The builder's buttons dismiss the AlertDialog after their handler runs, so no explicit
     * dismiss is needed here.
     */
    private fun onOkClick(dialog: DialogInterface, which: Int) {
        onOK()
    }

    /**
     * A button press does not pass through onCancel(DialogInterface), so the cancel callback fires
     * only once on this path.
     */
    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        onCancel()
        dismiss()
    }

    fun setButtonTexts(okText: String?, cancelText: String?) {
        this.okText = okText
        this.cancelText = cancelText
    }

    fun configure(
        message: String,
        title: String?,
        ok: () -> Unit = {},
        cancel: () -> Unit = {}
    ) {
        this.title = title
        this.message = message
        this.onOK = ok
        this.onCancel = cancel
    }

    fun setShowCancel(showCancel: Boolean) {
        this.showCancel = showCancel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog restored after a rotation has lost its message and callbacks, so it closes.
        if (savedInstanceState != null) return super.onCreateDialog(savedInstanceState).also { dismiss() }
        // Labels are resolved here because getString needs an attached fragment; a null label
        // falls back to the ok and cancel string resources.
        okText = okText ?: getString(R.string.ok)
        cancelText = cancelText ?: getString(R.string.cancel)
            val builder = AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
            builder.setMessage(message).setPositiveButton(okText) { dialog, which ->
                onOkClick(dialog, which)
            }
        title?.let { builder.setTitle(it) }
        if (showCancel) builder.setNegativeButton(cancelText) { dialog, which ->
            onCancelClick(dialog, which)
        }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The no-argument call matches only the function-typed property, so it invokes the stored
        // lambda and not this method.
        onCancel()
    }

    companion object {
        fun create(
            message: String,
            title: String?,
            okText: String?,
            cancelText: String?,
            ok: () -> Unit,
            cancel: () -> Unit
        ) = ConfirmDialog().apply {
            configure(message, title, ok, cancel)
            setButtonTexts(okText, cancelText)
        }

        /**
         * With no cancel button and the default empty cancel lambda, a back press just closes the
         * dialog.
         */
        fun createOkOnly(
            message: String,
            title: String?,
            ok: () -> Unit
        ) = ConfirmDialog().apply {
            configure(message, title, ok)
            setShowCancel(false)
        }
    }
}
