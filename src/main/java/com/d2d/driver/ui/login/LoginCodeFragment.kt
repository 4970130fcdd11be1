/*
 * Runs the phone-code step of driver login: the phone number from the navigation arguments is
 * checked with the view model, and only a confirmed driver gets an SMS code requested through
 * Firebase phone authentication. A credential is built from either Firebase's automatic
 * verification or the typed code. Firebase sign-in with that credential is followed by fetching a
 * fresh ID token, which the view model exchanges for a server session. On success the hosting
 * activity finishes with RESULT_OK. The view model's verificationId and credential are the state
 * shared between the Firebase callbacks and submission, and a lifecycle-observing timer counts
 * down until a resend is allowed.
 */
package com.d2d.driver.ui.login

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.d2done.driver.R
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import app.util.hideKeyboard
import kotlinx.coroutines.launch
import login.LoginCodeFragmentArgs
import login.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

/**
 * On cherche à passer à la prochaine étape de connexion en vérifiant
 * que l'utilisateur entré est bien un conducteur enregistré.
 */
class LoginCodeFragment : Fragment() {
  /**
   * Holds the verificationId and credential that requestPin clears and the Firebase callbacks
   * fill, and that submitCode reads.
   */
  private val viewModel: LoginViewModel by viewModel()
  private val navArgs: LoginCodeFragmentArgs by navArgs()
  /**
   * Created lazily, on first use, when setupViews registers it as a lifecycle observer.
   */
  private val resendTimer by lazy { ResendTimerObserver() }

  /**
   * Listeners are wired before the driver check starts, because that check can lead straight to
   * Firebase callbacks that touch these views.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With no signed-in user, the nullable toString logs the text "null".
    Log.d("LoginPhone", FirebaseAuth.getInstance().currentUser.toString())
    setupToolbar()
    setupViews()
    checkIfDriverOrNot(navArgs.phone)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.login_phone_code_fragment, container, false)
  }

  private fun setupToolbar() {
    val toolbar: MaterialToolbar = requireView().findViewById(R.id.toolbar)

    toolbar.setNavigationOnClickListener {
      requireActivity().onBackPressed()
    }
  }

  private fun setupViews() {
    val instruction: TextView = requireView().findViewById(R.id.confirm_instruction_text)
    // The confirm_instruction string is formatted with the phone number as its argument.
    instruction.text = getString(R.string.confirm_instruction, navArgs.phone)

    val codeInput: TextInputEditText = requireView().findViewById(R.id.phone_code_edit)
    // Returning false keeps the keyboard's default Done handling after the code is submitted.
    codeInput.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        submitCode()
        hideKeyboard()
      }
      false
    }

    codeInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        val submitButton: MaterialButton = requireView().findViewById(R.id.confirm_submit_button)
        // A null Editable counts as length 0, so "12345" keeps submit disabled and "123456"
        // enables it.
        submitButton.isEnabled = (s?.length ?: 0) >= 6
      }
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    val submitButton: MaterialButton = requireView().findViewById(R.id.confirm_submit_button)
    submitButton.setOnClickListener { submitCode() }

    val resendButton: MaterialButton = requireView().findViewById(R.id.confirm_resend_button)
    // Resend clears the field and disables itself; the countdown re-enables it only when it
    // reaches zero.
    resendButton.setOnClickListener { resetInput() }

    // Attached to the fragment's lifecycle rather than the view lifecycle.
    lifecycle.addObserver(resendTimer)
  }

  private fun resetInput() {
    requireView().findViewById<MaterialButton>(R.id.confirm_resend_button).isEnabled = false
    requireView().findViewById<TextInputEditText>(R.id.phone_code_edit).setText("")
    requestPin(navArgs.phone)
  }

  // 1. Vérifier par numéro de téléphone si `driver` ou pas
  // -> OUI: demander le code de vérification
  // -> NON: masquer la progression
  private fun checkIfDriverOrNot(phone: String) {
    // Stays visible until a code is sent, an error is shown or the number turns out not to be a
    // driver.
    requireView().findViewById<View>(R.id.progress_bar).visibility = View.VISIBLE

    viewLifecycleOwner.lifecycleScope.launch {
      // An error is shown but does not stop the flow, so isDriver alone decides whether a code is
      // requested; a non-driver stays on this screen with no request made.
      val (isDriver, error) = viewModel.checkDriver(phone)

      if (error != null) {
        showError(error)
      }

      if (isDriver) {
        requestPin(phone)
      } else {
        requireView().findViewById<View>(R.id.progress_bar).visibility = View.GONE
      }
    }
  }

  // 2. Demander un code de vérification au Firebase
  private fun requestPin(phone: String) {
    // réinitialiser avant une nouvelle demande
    viewModel.credential = null
    // With both cleared, submitCode returns early until a new callback arrives, so values from an
    // earlier request are never reused.
    viewModel.verificationId = null

    // The 120-second timeout is how long Firebase waits for automatic SMS code retrieval.
    val optionsBuilder = PhoneAuthOptions.newBuilder()
        .setPhoneNumber(phone)
        .setTimeout(120, TimeUnit.SECONDS)
        .setActivity(requireActivity())
        .setCallbacks(object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
          // The resend token is not kept; a resend makes a fresh verifyPhoneNumber call instead.
          override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
            super.onCodeSent(verificationId, token)
            showCodeSentMessage(verificationId)
          }

          // Firebase calls this when the number is verified without manual entry, and the result
          // is submitted at once.
          override fun onVerificationCompleted(cred: PhoneAuthCredential) {
            println("bonjour $cred")
            showVerifiedCode(cred)
          }

          // Only shows the message and hides the progress bar; buttons keep their state.
          override fun onVerificationFailed(ex: FirebaseException) {
            showError(ex.message)
          }
        })

    PhoneAuthProvider.verifyPhoneNumber(optionsBuilder.build())
  }

  /** Code SMS a été envoyé, maintenant utilisateur va entrer le PIN */
  private fun showCodeSentMessage(verificationKey: String) {
    // Saved so submitCode can pair it with the typed code.
    viewModel.verificationId = verificationKey
    // The resend countdown starts only once a code has actually been sent.
    startResendTimer()

    val layout: View = requireView().findViewById<View>(R.id.confirm_scaffold)
    Snackbar.make(layout, "SMS Code Sent", Snackbar.LENGTH_SHORT).show()
    requireView().findViewById<View>(R.id.progress_bar).visibility = View.GONE
  }

  private fun showVerifiedCode(cred: PhoneAuthCredential) {
    viewModel.credential = cred
    // smsCode can be null, for example under instant verification, in which case the field is left
    // as it is, but the credential is still submitted.
    val code: String? = cred.smsCode
    if (code != null) {
      requireView().findViewById<TextInputEditText>(R.id.phone_code_edit).setText(code)
    }

    submitCode()
  }

  // 3. Quand code PIN est entré, up vers Firebase via votre id & pin
  private fun submitCode() {
    // Until a code is sent or a credential arrives, pressing submit or Done does nothing.
    if (viewModel.credential == null && viewModel.verificationId == null) {
      return
    }

    // Blocks double submission; failure paths enable it again.
    requireView().findViewById<MaterialButton>(R.id.confirm_submit_button).isEnabled = false

    // An automatically verified credential takes priority over whatever was typed.
    val credential: PhoneAuthCredential = if (viewModel.credential != null) {
      viewModel.credential!!
    } else {
      val code = requireView().findViewById<TextInputEditText>(R.id.phone_code_edit).text.toString()
      // The !! holds because the guard above returned when both values were null.
      PhoneAuthProvider.getCredential(viewModel.verificationId!!, code)
    }

    // 3a. S'identifier chez Firebase et récupérer user data
    FirebaseAuth.getInstance().signInWithCredential(credential)
        .addOnCompleteListener(requireActivity(), this::onSignInComplete)
  }

  /** Examiner le résultat pour déterminer si on doit poursuivre la connexion. */
  private fun onSignInComplete(task: Task<AuthResult>) {
    // On success the progress bar and submit button are left alone while the token fetch
    // continues.
    if (task.isSuccessful) {
      Log.d(">>>", ">>> Bonjour signInWithCredential:success")

      val fUser: FirebaseUser? = task.result?.user
      Log.d(">>>", ">>> fUser: $fUser")

      // à ce point, nous avons donc une connexion
      // on peut inviter vers la prochaine étape de connexion
      fetchIdToken(task.result?.user)

    } else {
      // Sign in failed, display a message and update the UI
      Log.w(">>>", ">>> Bonjour signInWithCredential:failure", task.exception)

      // Only an invalid-code failure shows a message; other failures just reset the UI.
      if (task.exception is FirebaseAuthInvalidCredentialsException) {
        // The verification code entered was invalid
        showError(task.exception!!.message)
      }

      // Clears any Firebase user so that a retry starts signed out.
      FirebaseAuth.getInstance().signOut()

      requireView().findViewById<View>(R.id.progress_bar).visibility = View.GONE
      requireView().findViewById<MaterialButton>(R.id.confirm_submit_button).isEnabled = true
    }
  }

  /** On doit redemander au Firebase un ID token pour S'IDENTIFIER auprès de notre serveur. */
  private fun fetchIdToken(user: FirebaseUser?) {
    // With a null user nothing happens, so the submit button stays disabled.
    user?.run {
      // Passing true forces a fresh ID token from Firebase rather than a cached one. A failed
      // fetch shows the error and resets the progress bar and submit button.
      getIdToken(true).addOnSuccessListener {
        onTokenResult(user, it)
      }.addOnFailureListener {
        showError(it.message)
        requireView().findViewById<MaterialButton>(R.id.confirm_submit_button).isEnabled = true
      }
    }
  }

  /** Envoyer au serveur notre token, UID, et ce qu'on entendre faire - se connecter. */
  private fun onTokenResult(user: FirebaseUser, result: GetTokenResult) {
    Log.d(">>>", ">>> Bonjour id token received")
    // The !! expects the token result to carry a token.
    requestUserSession(navArgs.phone, user.uid, result.token!!)
  }

  /**
   * @param phone cellphone variable envoyer par utilisateur, last step
   * @param idToken valeur qui s'Autoriser une demande
   */
  private fun requestUserSession(phone: String, uid: String, idToken: String) {
    viewLifecycleOwner.lifecycleScope.launch {
      // A non-null error is shown whether or not a session result came back.
      val (result, error) = viewModel.requestSession(phone, uid, idToken)

      if (error != null) {
        showError(error)
      }

      if (result != null) {
        val userDto = result.user

        Log.d(">>>", ">>> Bonjour user: $userDto")
        Log.d(">>>", ">>> Bonjour token received")

        // Signals the calling activity that login succeeded, then closes the login flow.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
      }

      // Runs on both outcomes, resetting the progress bar and submit button.
      requireView().findViewById<View>(R.id.progress_bar).visibility = View.GONE
      requireView().findViewById<MaterialButton>(R.id.confirm_submit_button).isEnabled = true
    }
  }

  private fun startResendTimer() {
    requireView().findViewById<View>(R.id.resend_view).visibility = View.GONE
    requireView().findViewById<View>(R.id.code_expire_timer).visibility = View.VISIBLE

    resendTimer.startCountdown { secondsLeft ->
      val sec = secondsLeft % 60
      // For example, 95 seconds gives min 1 and sec 35, shown as "01:35".
      val min = secondsLeft / 60
      val stringInMinSec = "%02d".format(min) + ":" +"%02d".format(sec)

      val timer: TextView = requireView().findViewById<TextView>(R.id.confirm_countdown_text)
      timer.text = stringInMinSec

      // At zero, the timer is swapped for the resend view, and resend becomes available again.
      if (secondsLeft == 0) {
        requireView().findViewById<View>(R.id.resend_view).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.code_expire_timer).visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.confirm_resend_button).isEnabled = true
      }
    }
  }

  private fun showError(message: String?) {
    val layout: View = requireView().findViewById<View>(R.id.confirm_scaffold)
    // A null message produces an empty snackbar; button states are left unchanged.
    Snackbar.make(layout, message ?: "", Snackbar.LENGTH_SHORT).show()
    requireView().findViewById<View>(R.id.progress_bar).visibility = View.GONE
  }
}
