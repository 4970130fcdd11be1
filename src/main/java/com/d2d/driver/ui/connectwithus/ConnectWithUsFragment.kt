/*
 * Shows social and contact links for drivers; each tap fetches a setting value by key from the
 * settings view model and opens it in another app. A click handler passes a key to openSetting,
 * which observes the returned LiveData and hands each SettingDto it emits, with the same key, to
 * handleSetting. There the key picks how the value becomes an intent, so the keys used by the
 * click handlers must match the when branches.
 */
package com.d2d.driver.ui.connectwithus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.core.ViewIds
import app.util.showToast
import com.d2d.driver.swagger.models.SettingDto
import com.d2done.driver.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingsViewModel

class ConnectWithUsFragment : Fragment() {

    companion object

    // ViewModel that serves setting values by key
    private val viewModel: SettingsViewModel by viewModel()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.connect_with_us_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
           onBackClicked()
        }

        requireView().findViewById<TextView>(ViewIds.facebook).setOnClickListener {
            onFacebookClicked()
        }

        requireView().findViewById<TextView>(ViewIds.instagram).setOnClickListener {
            onInstagramClicked()
        }

        requireView().findViewById<TextView>(ViewIds.contact).setOnClickListener {
            onContactClicked()
        }
    }

    // 🔙 Back navigation
    private fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    // 📍 Facebook click
    private fun onFacebookClicked() {
        openSetting("facebook")
    }

    // 📍 Instagram click
    private fun onInstagramClicked() {
        openSetting("instagram")
    }

    // 📍 Contact click
    private fun onContactClicked() {
        openSetting("contactForDriver")
    }

    // 🔥 Generic LiveData loader
    private fun openSetting(key: String) {
        // Each tap adds another observer tied to the view lifecycle; it runs on every emission
        // while the view is at least started and is removed when the view is destroyed.
        viewModel.getSetting(key).observe(viewLifecycleOwner) { response ->
            handleSetting(key, response)
        }
    }

    private fun handleSetting(key: String, response: SettingDto) {
        // A key with no matching branch is ignored without any feedback.
        when (key) {
            "facebook" -> {
                try {
                    val uri = Uri.parse("fb://page/${response.value}")
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    showToast( "Facebook app not found")
                }
            }

            "instagram" -> {
                // Here the value is used as a complete URI as it stands, with no prefix added.
                val uri = Uri.parse(response.value)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }

            "phoneNumber", "contactForDriver" -> {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; for example, "12345" becomes tel:12345.
                val uri = Uri.parse("tel:${response.value}")
                startActivity(Intent(Intent.ACTION_DIAL, uri))
            }
        }
    }
}
