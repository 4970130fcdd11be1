package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import dialog.ConfirmDialog

/**
 * Finishes the host activity with RESULT_OK; the bundle, if any, becomes the result's extras.
 */
fun Fragment.finishWithResult(data: Bundle? = null) {
    // A result intent is always set, even with no bundle, so the caller gets RESULT_OK with
    // non-null data.
    requireActivity().setResult(Activity.RESULT_OK, Intent().apply { data?.let { putExtras(it) } })
    requireActivity().finish()
}

/**
 * Same as finishWithResult with no extras.
 */
fun Fragment.done() = finishWithResult()

fun Fragment.finishFragment() = finishWithResult()

fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/**
 * Also works once the view is gone (for example from onDestroy), through the window's decor view.
 */
fun Fragment.hideKeyboard() {
    // Without a context (fragment detached) nothing happens.
    val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow((view ?: activity?.window?.decorView)?.windowToken, 0)
}

/**
 * Null button texts fall back to the dialog's OK and Cancel strings.
 */
fun Fragment.showConfirmDialog(
    message: String,
    title: String?,
    cancelText: String? = null,
    okText: String? = null,
    action: () -> Unit,
    cancel: () -> Unit = {}
) {
    // Shown through childFragmentManager, so the dialog belongs to this fragment rather than its
    // activity.
    ConfirmDialog.create(message, title, okText, cancelText, action, cancel)
        .show(childFragmentManager, ConfirmDialog::class.java.simpleName)
}

fun Fragment.showAlertDialog(message: String, title: String?, positive: () -> Unit = {}) {
    ConfirmDialog.createOkOnly(message, title, positive)
        .show(childFragmentManager, ConfirmDialog::class.java.simpleName)
}

/**
 * OK only, with no action attached.
 */
fun Fragment.showInfoDialog(message: String, title: String?) = showAlertDialog(message, title)
