/*
 * Collects a balance top-up request: an amount typed in, one of the user's banks picked from a
 * dialog, and a proof photo that is picked, compressed and uploaded before the request is posted.
 * The state is shared through the view model: userBanks, selectedUserBank and proofPhotoId hold
 * the choices, and canSubmit drives the submit button. Each input path (amount edit, bank pick,
 * photo upload or clear) writes isFormValid() into canSubmit, and the observer set in observeData
 * turns that into the button state. The photo path runs openChooser, then onActivityResult,
 * savePhoto, uploadPhoto and finally showPhoto, which stores the uploaded file id.
 */
package com.d2d.driver.ui.refillbalance

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.d2d.driver.swagger.models.FileDto
import com.d2d.driver.swagger.models.RequestBalanceBodyDto
import com.d2d.driver.swagger.models.UserBankDto
import com.d2done.driver.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import dialog.BankPickerDialog
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import app.util.showToast
import viewmodel.RefillBalanceViewModel

class RefillBalanceFormFragment : Fragment() {

  /**
   * Koin supplies this view model; it holds the form state that the listeners and isFormValid
   * read.
   */
  private val viewModel: RefillBalanceViewModel by viewModel()

  /**
   * Lazy because requireContext() needs an attached fragment; it is built on the first photo tap
   * or activity result.
   */
  private val photoPicker: EasyImage by lazy {
    EasyImage.Builder(requireContext())
      .setChooserTitle(getString(R.string.choose_photo_with))
      .setChooserType(ChooserType.CAMERA_AND_GALLERY)
      .build()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.refill_balance_form_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupToolbar()
    observeData()
    setupClickListeners()
  }

  private fun setupToolbar() {
    requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
      requireActivity().onBackPressed()
    }
  }

  private fun observeData() {
    // The banks are copied into userBanks so the bank click handler can read them synchronously;
    // until the first emission, tapping the bank row does nothing.
    viewModel.banks.observe(viewLifecycleOwner) { banks ->
      viewModel.userBanks = banks
    }

    viewModel.canSubmit.observe(viewLifecycleOwner) { isValid ->
      setSubmitEnabled(isValid)
    }
  }

  private fun setupClickListeners() {
    requireView().findViewById<TextView>(R.id.refill_edit).addTextChangedListener(object : TextWatcher{
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(s: Editable?) {
        // Every edit re-runs the full check, so typing "abc" disables submit even when a bank and
        // photo are set.
        viewModel.canSubmit.value = isFormValid()
      }

    })

    requireView().findViewById<ImageView>(R.id.photo_pick).setOnClickListener {
      photoPicker.openChooser(this)
    }

    requireView().findViewById<ImageView>(R.id.photo_clear).setOnClickListener {
      showPhoto(null)
    }

    requireView().findViewById<ConstraintLayout>(R.id.bank_layout).setOnClickListener {
      val banks = viewModel.userBanks
      if (banks.isNullOrEmpty()) return@setOnClickListener

      // The dialog gets plain bank objects; the pick is mapped back to a UserBankDto by bank id
      // with first(), so it resolves to the first user bank holding that id.
      BankPickerDialog(
        currentUserBankDto = viewModel.selectedUserBank?.bank,
        banks = viewModel.userBanks.map { it.bank },
        onBankSelected = { bankDto ->
          showBankDetails(viewModel.userBanks.first { it.bank.id == bankDto.id })
          viewModel.canSubmit.value = isFormValid()
        }
      ).show(childFragmentManager, BankPickerDialog::class.java.simpleName)
    }

    requireView().findViewById<MaterialButton>(R.id.refill_button).setOnClickListener {
      submitRefill()
    }
  }

  private fun submitRefill() {
    // Disabled before sending so repeated taps cannot post twice; onRequestResult enables it
    // again.
    setSubmitEnabled(false)

    val amount = requireView().findViewById<TextInputEditText>(R.id.refill_edit).text.toString()
    val proofPhotoId = viewModel.proofPhotoId
    val bank = viewModel.selectedUserBank

    // The id sent is the user-bank entry's id, not the nested bank's id.
    val requestBalanceDto = RequestBalanceBodyDto(
      amount.toDouble(),
      proofPhotoId,
      bank?.id
    )

    // Each submit observes a fresh LiveData returned by requestBalance for the view's lifetime.
    viewModel.requestBalance(requestBalanceDto).observe(viewLifecycleOwner) {
      onRequestResult(it)
    }
  }

  /**
   * The pair is a success flag plus an optional message, and both can be shown; on success the
   * screen is also closed.
   */
  private fun onRequestResult(result: Pair<Boolean, String?>) {
    val (isOk, errorMsg) = result
    if (errorMsg != null) {
      showToast(errorMsg)
    }
    if (isOk) {
      showToast("Request for a refill is successful. We will get back to you soon.")
      requireActivity().onBackPressed()
    }
    setSubmitEnabled(true)
  }

  /**
   * Submit needs all three: an amount that parses as a number, a selected bank and an uploaded
   * proof photo id.
   */
  private fun isFormValid(): Boolean {
    val amount = requireView().findViewById<TextInputEditText>(R.id.refill_edit).text.toString()
    val proofPhotoId = viewModel.proofPhotoId
    val bank = viewModel.selectedUserBank
    if (amount.toDoubleOrNull() != null && bank != null && proofPhotoId != null) {
      return true
    }

    return false
  }

  private fun setSubmitEnabled(enabled: Boolean) {
    requireView().findViewById<MaterialButton>(R.id.refill_button).isEnabled = enabled
  }

  /**
   * The observer receives the uploaded FileDto, and showPhoto then records its id.
   */
  private fun uploadPhoto(file: File) {
    Toast.makeText(requireContext(), "Uploading photo...", Toast.LENGTH_SHORT).show()
    viewModel.uploadPhoto(file).observe(viewLifecycleOwner) {
      Toast.makeText(requireContext(), "Photo uploaded!", Toast.LENGTH_SHORT).show()
      showPhoto(it)
    }
  }

  /**
   * Passing null is how the clear button resets the photo: the upload prompt returns, the preview
   * hides and the stored id is dropped.
   */
  private fun showPhoto(fileDto: FileDto?) {
    requireView().findViewById<View>(R.id.upload_id_layout).visibility = if (fileDto != null) View.GONE else View.VISIBLE
    requireView().findViewById<View>(R.id.show_id_layout).visibility = if (fileDto == null) View.GONE else View.VISIBLE

    if (fileDto != null) {
      Glide.with(requireContext()).load(fileDto.url).into(requireView().findViewById<ImageView>(R.id.photo_image))
    }

    // Storing the id here is what lets isFormValid pass its photo condition.
    viewModel.proofPhotoId = fileDto?.id
    viewModel.canSubmit.value = isFormValid()
  }

  private fun showBankDetails(userBankDto: UserBankDto) {
    // Set before the labels are updated; the dialog callback checks validity again right after
    // this.
    viewModel.selectedUserBank = userBankDto
    requireView().findViewById<TextView>(R.id.bank_name).text = userBankDto.bank.bankName
    requireView().findViewById<TextView>(R.id.account_number).text = userBankDto.accountNumber
    requireView().findViewById<TextView>(R.id.account_name).text = userBankDto.accountName
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // EasyImage turns the chooser's activity result into picked files; only the first file is
    // used.
    photoPicker.handleActivityResult(requestCode, resultCode, data, requireActivity(), object : DefaultCallback() {
      override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
        imageFiles.firstOrNull()?.let {
          savePhoto(it.file)
        }
      }
    })
  }

  // Compresses the picked image before uploading it.
  private fun savePhoto(originFile: File) {
    // Compression runs in the view's lifecycleScope so it is cancelled if the view is destroyed
    // before upload starts.
    viewLifecycleOwner.lifecycleScope.launch {
      val compressFile = Compressor.compress(requireContext(), originFile)
      // The upload gets the compressed copy, not the original file.
      uploadPhoto(compressFile)
    }
  }
}
