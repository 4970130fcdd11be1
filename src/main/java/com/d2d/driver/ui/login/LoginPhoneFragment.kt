/*
 * Collects a phone number and opens the code entry screen in a shell activity for result. The
 * Continue button is enabled only while the field holds at least six characters, and both that
 * button and the keyboard Done action submit the number. When the code screen's activity returns
 * RESULT_OK, this fragment's activity forwards RESULT_OK and finishes, so success passes back
 * through each stacked activity. The terms and privacy links open a page destination in the shell
 * with a title and a slug.
 */
package com.d2d.driver.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.core.ViewIds
import app.util.hideKeyboard
import app.util.navigateToShell
import com.d2d.driver.ui.ShellActivity
import com.d2done.driver.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

class LoginPhoneFragment : Fragment() {

    /**
     * Any result other than RESULT_OK leaves this screen open so the number can be corrected.
     */
    private val shellLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.login_phone_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar()
        bindListeners()
    }

    private fun openCodeScreen() {
        // trimStart removes every leading zero, so "0012345678" becomes "12345678" before the
        // prefix is added. An empty field gives an empty string, and the number is then only the
        // prefix.
        val phone = requireView().findViewById<TextInputEditText>(ViewIds.ID_PHONE).text.toString().trimStart('0')
        val formattedPhone = "+855$phone"
        // The extras carry the destination id under "fragment" and that destination's arguments,
        // here the formatted phone, nested under "bundle".
        val intent = Intent(context, ShellActivity::class.java)
        intent.putExtras(
            bundleOf(
                "fragment" to R.id.loginCodeFragment,
                "bundle" to bundleOf(
                    "phone" to formattedPhone
                )
            )
        )
        shellLauncher.launch(intent)
    }

    private fun submitPhone() {
        openCodeScreen()
    }

    private fun bindToolbar() {
        requireView().findViewById<MaterialToolbar>(ViewIds.ID_TOOLBAR).apply {
            setNavigationOnClickListener(this@LoginPhoneFragment::onToolbarBack)
        }
    }

    private fun onToolbarBack(view: View) {
        requireActivity().onBackPressed()
    }

    private fun bindListeners() {
        // Focus goes to the phone field as soon as the view is bound, so typing can start at once.
        requireView().findViewById<TextInputEditText>(ViewIds.ID_PHONE).requestFocus()
        requireView().findViewById<TextView>(ViewIds.ID_PHONE).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // The length check uses the raw text, so "012345" enables the button even though
                // only five digits remain after trimming. Deleting back below six characters
                // disables it again.
                requireView().findViewById<MaterialButton>(ViewIds.ID_CONTINUE).let { button ->
                    button.isEnabled = (s?.length ?: 0) >= 6
                }
            }
        })
        requireView().findViewById<TextInputEditText>(ViewIds.ID_PHONE).setOnEditorActionListener(this::onPhoneEditorAction)
        requireView().findViewById<MaterialButton>(ViewIds.ID_CONTINUE).setOnClickListener(this::onSubmitClick)
        requireView().findViewById<TextView>(ViewIds.ID_TERMS).setOnClickListener(this::onTermsClick)
        requireView().findViewById<TextView>(ViewIds.ID_PRIVACY).setOnClickListener(this::onPrivacyClick)
    }

    private fun onPhoneEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPhone()
            // The keyboard is hidden after submitting, once the code screen has been launched.
            hideKeyboard()
        }
        // Returning false leaves the action unconsumed, so the field's default handling for it
        // still runs.
        return false
    }

    private fun onSubmitClick(view: View) {
        submitPhone()
    }

    /**
     * The terms and privacy handlers differ only in the title string and slug passed to the page
     * destination.
     */
    private fun onTermsClick(view: View) {
        findNavController().navigateToShell(
            requireContext(),
            R.id.pageFragment,
            bundleOf(
                "title" to getString(R.string.term_and_condition),
                "slug" to "term-and-condition"
            )
        )
    }

    private fun onPrivacyClick(view: View) {
        findNavController().navigateToShell(
            requireContext(),
            R.id.pageFragment,
            bundleOf(
                "title" to getString(R.string.privacy_policy),
                "slug" to "privacy-policy"
            )
        )
    }
}
