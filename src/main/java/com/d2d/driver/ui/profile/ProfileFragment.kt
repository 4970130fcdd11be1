/*
 * Inflates the profile layout and wires the toolbar back arrow and the logout button. It binds
 * name, phone and photo again each time the view model's profile LiveData emits.
 */
package com.d2d.driver.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.d2d.driver.swagger.models.DeliveryDriverDto
import com.d2done.driver.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.ProfileViewModel

/**
 * The driver's name, phone and photo, and the way out of the session: logging out closes this
 * screen, and the tabs then ask for login again.
 */
class ProfileFragment : Fragment() {

    /**
     * Obtained through Koin and scoped to this fragment.
     */
    private val viewModel: ProfileViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.profile_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { requireActivity().onBackPressed() }
        view.findViewById<View>(R.id.logout_button).setOnClickListener { logout() }
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed even while
        // the fragment lives on.
        viewModel.profile.observe(viewLifecycleOwner, ::bindProfile)
    }

    private fun bindProfile(driver: DeliveryDriverDto?) {
        // A null anywhere along driver.owner leaves the text empty.
        requireView().findViewById<TextView>(R.id.full_name).text = driver?.owner?.fullName
        requireView().findViewById<TextView>(R.id.phone_number).text = driver?.owner?.phoneNumber
        // A null URL and a failed load both end on the default profile drawable, cropped to a
        // circle.
        Glide.with(this)
            .load(driver?.owner?.photo?.url)
            .placeholder(R.drawable.ic_defaultprofilesmall)
            .error(R.drawable.ic_defaultprofilesmall)
            .circleCrop()
            .into(requireView().findViewById<ImageView>(R.id.profile_image))
    }

    private fun logout() {
        // Any emission from logout finishes the activity, whatever value it carries.
        viewModel.logout().observe(viewLifecycleOwner) { requireActivity().finish() }
    }
}
