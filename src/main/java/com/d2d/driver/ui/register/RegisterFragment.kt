package com.d2d.driver.ui.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.ViewIds
import imaging.PhotoProcessor
import picker.ImagePicker
import picker.PickedFile
import picker.PickerCallback
import app.util.createShellIntent
import app.util.showToast
import viewmodel.RegisterViewModel
import com.bumptech.glide.Glide
import com.d2d.driver.swagger.models.DateOfBirthDto
import com.d2d.driver.swagger.models.DriverDto
import com.d2d.driver.swagger.models.FileDto
import com.d2done.driver.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.MediaSource
import java.io.File
import java.util.Calendar

class RegisterFragment : Fragment() {

    private val viewModel: RegisterViewModel by viewModel()

    private val imagePicker: ImagePicker by lazy {
        ImagePicker.Builder(requireContext())
            .setChooserTitle(getString(R.string.choose_photo_with))
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .build()
    }

    /**
     * Registered as a property because result launchers must be created before the fragment
     * reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only a confirmed registration closes the form; backing out of the confirmation screen
        // keeps it open.
        if (it.resultCode == Activity.RESULT_OK) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.register_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        observeSubmitState()
        setupTextWatchers()
    }

    /**
     * Reads the fields at the moment of submitting; date of birth and photo come from the view
     * model, not from text.
     */
    private fun submitForm() {
        with(requireView()) {
            val name = findViewById<TextInputEditText>(ViewIds.nameEdit).text.toString()
            // Leading zeros are dropped before the country code is prepended
            val phone = "+855" + findViewById<TextInputEditText>(ViewIds.phoneEdit).text.toString()
                .trimStart { digit ->
                    digit in "0"
                }
            val address = findViewById<TextInputEditText>(ViewIds.addressEdit).text.toString()

            val driver = DriverDto(
                name = name,
                phone = phone,
                dob = viewModel.dateOfBirth,
                address = address,
                photoId = viewModel.photoId
            )

            // Each submit adds a new observer on a fresh result, so repeated taps each get their
            // own callback.
            viewModel.submit(driver).observe(viewLifecycleOwner, ::onSubmitResult)
        }
    }

    private fun setupToolbar() {
        requireView().findViewById<MaterialToolbar>(ViewIds.toolbar).apply {
            setOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Every required field re-checks the whole form, so the submit button follows the latest state
     * of all inputs.
     */
    private fun setupTextWatchers() {
        with(requireView()) {
            findViewById<TextView>(ViewIds.nameEdit).addTextChangedListener(
                afterTextChanged = {
                    viewModel.submitEnabled.value = isFormValid()
                }
            )
            findViewById<TextView>(ViewIds.phoneEdit).addTextChangedListener(
                afterTextChanged = {
                    viewModel.submitEnabled.value = isFormValid()
                }
            )
            findViewById<TextView>(ViewIds.dateEdit).addTextChangedListener(
                afterTextChanged = {
                    viewModel.submitEnabled.value = isFormValid()
                }
            )
            // The date field is filled only through the picker; its text change then triggers the
            // validity check.
            findViewById<TextInputEditText>(ViewIds.dateEdit).apply {
                setOnClickListener {
                    showDatePicker { calendar ->
                        val currentDay = calendar[Calendar.DAY_OF_MONTH]
                        // Calendar months count from zero, so picking March gives 2 and is stored
                        // as 3.
                        val currentMonth = calendar[Calendar.MONTH] + 1
                        val currentYear = calendar[Calendar.YEAR]

                        viewModel.dateOfBirth =
                            DateOfBirthDto(
                                day = currentDay,
                                month = currentMonth,
                                year = currentYear,
                            )
                        // Set after the view model is updated, because this text change runs
                        // isFormValid right away.
                        setText("$currentDay/$currentMonth/${currentYear}")
                    }
                }
            }
            findViewById<TextView>(ViewIds.addressEdit).addTextChangedListener(
                afterTextChanged = {
                    viewModel.submitEnabled.value = isFormValid()
                }
            )
            findViewById<ImageView>(ViewIds.photoField).setOnClickListener {
                imagePicker.openChooser(this@RegisterFragment)
            }
            // Clearing the photo resets photoId to null, which disables submit until a new photo
            // is uploaded.
            findViewById<ImageView>(ViewIds.clearPhoto).setOnClickListener {
                showPhoto(null)
            }
            findViewById<MaterialButton>(ViewIds.submitButton).setOnClickListener {
                submitForm()
            }
        }
    }

    /**
     * Rotation is applied in a coroutine tied to the fragment lifecycle, so it stops if the
     * fragment is destroyed.
     */
    private fun savePhoto(imageFile: File) {
        lifecycleScope.launch {
            val rotatedFile = PhotoProcessor.saveRotation(
                requireContext(),
                imageFile,
            )

            uploadPhoto(rotatedFile)
        }
    }

    private fun uploadPhoto(imageFile: File) {
        Toast.makeText(
            requireContext(),
            "Uploading photo...",
            Toast.LENGTH_SHORT
        ).show()

        // The preview and photoId change only once the upload result arrives, not when the file is
        // picked.
        viewModel.uploadPhoto(
            imageFile,
        ).observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                "Photo uploaded!",
                Toast.LENGTH_SHORT
            ).show()

            showPhoto(it)
        }
    }

    /**
     * A null value means no photo: shows the upload area, hides the preview and clears the stored
     * ID.
     */
    private fun showPhoto(data: FileDto?) {
        with(requireView()) {
            findViewById<View>(ViewIds.uploadIdLayout).apply {
                visibility = if (data == null) View.VISIBLE else View.GONE
            }
            findViewById<View>(ViewIds.showIdLayout).apply {
                visibility = if (data != null) View.VISIBLE else View.GONE
            }
            data?.let {
                Glide.with(requireContext())
                    .load(
                        data.url
                    ).into(findViewById<ImageView>(ViewIds.photoPreview))
            }

            // The form counts as valid only once this ID is set, so the button updates just after
            // it.
            viewModel.photoId = data?.id
            viewModel.submitEnabled.value = isFormValid()
        }
    }

    private fun observeSubmitState() {
        viewModel.submitEnabled.observe(viewLifecycleOwner) {
            setSubmitEnabled(it)
        }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        with(requireView()) {
            findViewById<MaterialButton>(ViewIds.submitButton).isEnabled = enabled
        }
    }

    /**
     * Requires every text field to be non-empty and a photo ID to exist; the content of the text
     * is not checked.
     */
    private fun isFormValid(): Boolean =
        with(requireView()) {
            findViewById<TextInputEditText>(ViewIds.nameEdit).text.toString().isNotEmpty() &&
                    findViewById<TextInputEditText>(ViewIds.phoneEdit).text.toString().isNotEmpty() &&
                    findViewById<TextInputEditText>(ViewIds.dateEdit).text.toString().isNotEmpty() &&
                    findViewById<TextInputEditText>(ViewIds.addressEdit).text.toString().isNotEmpty() &&
                    viewModel.photoId != null
        }

    private fun onSubmitResult(result: Pair<Boolean, String>) {
        with(requireView()) {
            // Re-enabled whatever the outcome, so a failed submit can be retried.
            findViewById<MaterialButton>(ViewIds.submitButton).isEnabled = true
            val (success, message) = result

            if (success) {
                showToast(
                    "Your form has been submitted!"
                )
                // The confirmation screen opens in its own activity, and its result closes this
                // one.
                resultLauncher.launch(
                    createShellIntent(
                        requireContext(),
                        R.id.registerConfirmFragment,
                    )
                )
            } else {
                Toast.makeText(
                    requireContext(),
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun showDatePicker(listener: (Calendar) -> Unit) {
        MaterialDatePicker.Builder.datePicker()
            .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
            .setTheme(R.style.AppTheme_CalendarDialog)
            .apply {
                // Empty constraints place no limit on which dates can be picked.
                setCalendarConstraints(
                    CalendarConstraints.Builder()
                        .build()
                )
            }
            .build()
            .apply {
                addOnPositiveButtonClickListener {
                    listener(
                        Calendar.getInstance().apply {
                            // The picker returns the selected date as epoch milliseconds, turned
                            // here into a Calendar in the default time zone.
                            timeInMillis = it
                        }
                    )
                }
            }.show(
                parentFragmentManager,
                "date_picker"
            )
    }

    /**
     * The image picker uses the old result callback, so its camera and gallery results come in
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        imagePicker.handleActivityResult(
            requestCode,
            resultCode,
            data,
            requireActivity(),
            object : PickerCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<PickedFile>, source: MediaSource) {
                    // Only the first picked file is used; an empty pick does nothing.
                    imageFiles.firstOrNull()?.let {
                        savePhoto(it.file)
                    }
                }
            }
        )
    }
}
