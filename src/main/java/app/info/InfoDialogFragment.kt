package app.info

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.d2done.driver.R

/**
 * Tells the driver that the connection is lost; the hosts dismiss it when the connection is back.
 * OK runs onOk and closes it.
 */
class InfoDialogFragment(private val onOk: () -> Unit = {}) : AppCompatDialogFragment() {
    // After the system recreates this fragment, onOk is back to its empty default, since the
    // lambda is not saved.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.AppTheme_Dialog)
            .setTitle(R.string.no_connection_title)
            .setMessage(R.string.no_connection_message)
            .setPositiveButton(R.string.ok) { _, _ -> onOk() }
            .create()
}
