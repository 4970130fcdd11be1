/*
 * Shows the login options screen with buttons for phone login and registration. Phone login opens
 * a shell activity for result, and when it returns RESULT_OK the hosting activity passes RESULT_OK
 * back to its own caller and finishes. When no session token is stored, setting up the view also
 * signs out of the FirebaseUI auth session. A back-press callback swallows Back while this
 * fragment is active.
 */
package com.d2d.driver.ui.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.core.AppPreferences
import app.core.ViewIds
import app.util.createShellIntent
import app.util.navigateToShell
import login.LoginViewModel
import com.d2done.driver.R
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment() {

    private val viewModel by viewModel<LoginViewModel>()
    private val authRepository: AppPreferences by inject()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created. Any result code other than RESULT_OK is ignored and leaves this screen
     * in place.
     */
    private val loginResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        FirebaseAuth.getInstance()
        return inflater.inflate(R.layout.login_options_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtons()
        // Runs after the buttons are bound, so the screen can be used while the sign-out completes
        // asynchronously.
        signOutIfNeeded()
    }

    private fun signOutIfNeeded() {
        // A null token means there is no app session, so any remaining FirebaseUI sign-in is
        // cleared before a new login starts.
        if (authRepository.sessionToken == null) {
            AuthUI.getInstance()
                .signOut(requireContext())
                .addOnCompleteListener(this::onLogoutComplete)
        }
    }

    private fun onLogoutComplete(task: Task<Void>) {
        Log.d("ProfileLogout", "Logout successful")
    }

    /**
     * The shell intent targets the phone login destination, and its outcome comes back through the
     * launcher above.
     */
    private fun openPhoneLogin() {
        loginResultLauncher.launch(createShellIntent(requireContext(), R.id.loginPhoneFragment))
    }

    private fun bindButtons() {
        requireView().findViewById<MaterialButton>(ViewIds.ID_PHONE_LOGIN).setOnClickListener(this::onPhoneLoginClick)
        requireView().findViewById<MaterialButton>(ViewIds.ID_REGISTER).setOnClickListener(this::onRegisterClick)
    }

    private fun onPhoneLoginClick(view: View) {
        openPhoneLogin()
    }

    private fun onRegisterClick(view: View) {
        findNavController().navigateToShell(requireContext(), R.id.registerFragment)
    }

    class BackPressCallback: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back press is consumed and ignored
        }
    }
}
