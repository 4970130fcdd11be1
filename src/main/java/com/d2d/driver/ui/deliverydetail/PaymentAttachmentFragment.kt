/*
 * Shows an image of a payment transfer attachment and, unless the screen is view-only, lets the
 * driver confirm it. All data comes from the navigation arguments, exposed as paymentViewModel.
 * isViewOnly picks the toolbar icon and decides whether the paid text and button layout appear,
 * while Glide loads transferedFee.url. Both the toolbar action and confirming finish the hosting
 * activity, but only confirming sets RESULT_OK.
 */
package com.d2d.driver.ui.deliverydetail

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.d2done.driver.R
import app.core.ViewIds
import app.delivery.PaymentAttachmentFragmentArgs
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

class PaymentAttachmentFragment: Fragment() {
	private val navArgs by navArgs<PaymentAttachmentFragmentArgs>()
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) = inflater.inflate(R.layout.payment_attachment_fragment, container, false)
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupToolbar()
		showAttachment()
	}
	
	private fun setupToolbar() {
		requireView().findViewById<MaterialToolbar>(ViewIds.toolbar)
			.setNavigationOnClickListener { requireActivity().finish() }
		
		if (paymentViewModel.isViewOnly)
			requireView().findViewById<MaterialToolbar>(ViewIds.toolbar).navigationIcon = ContextCompat.getDrawable(requireContext(), 2131165465)
	}
	
	private fun showAttachment() {
		Glide.with(requireContext())
			.load(paymentViewModel.transferedFee.url)
			.into(requireView().findViewById<ImageView>(ViewIds.ivAttachment))
		
		// The paid text and the button layout are shown or hidden together, both keyed on
		// isViewOnly.
		requireView().findViewById<View>(ViewIds.user_has_paid_txt).visibility = if (!paymentViewModel.isViewOnly) View.VISIBLE else View.GONE
		requireView().findViewById<View>(ViewIds.button_layout).visibility = if (paymentViewModel.isViewOnly) View.GONE else View.VISIBLE
		
		requireView().findViewById<MaterialButton>(ViewIds.btnConfirm).setOnClickListener {
			// The result is set before finish so the caller receives RESULT_OK; the toolbar action
			// finishes without setting one.
			requireActivity().setResult(Activity.RESULT_OK)
			requireActivity().finish()
		}
	}
	
	val paymentViewModel: PaymentAttachmentFragmentArgs
		get() = navArgs
}
