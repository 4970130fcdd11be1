/*
 * Shows the driver's account screen, whose rows open other screens through ShellNavigator, and
 * fills the header with the driver's name, manner rating and photo. Profile data comes from two
 * view-model sources: observeUserData subscribes on every onResume, and observeProfile runs from a
 * view-lifecycle ON_RESUME observer. A full-screen blocker view is made visible when a row is
 * tapped and hidden again in onResume. The bank and addresses rows, and every resume, first check
 * viewModel.hasToken(). Without a token they start a login activity, and if that login does not
 * return RESULT_OK the host activity is finished.
 */
package com.d2d.driver.ui.account

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.d2d.driver.swagger.models.DeliveryDriverDto
import com.d2done.driver.R
import app.core.AppPreferences
import app.core.ViewIds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.ShellNavigator
import app.util.hideView
import app.util.showView
import app.ui.account.AccountViewModel

class AccountFragment : Fragment() {

    /* ---------------- DI ---------------- */
    private val viewModel: AccountViewModel by viewModel()
    private val accountRepository: AppPreferences by inject()
    /**
     * Holds the last LiveData observed by observeUserData, so the next call can remove its
     * observers before subscribing again.
     */
    private var profileData: LiveData<*>? = null


    /* ---------------- Login launcher ---------------- */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any result other than RESULT_OK, including the user backing out of login, closes the
            // whole host activity.
            if (it.resultCode != Activity.RESULT_OK) {
                requireActivity().finish()
            }
        }

    /* ---------------- Lifecycle ---------------- */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.account_fragment, container, false)

    override fun onResume() {
        super.onResume()

        // Clears the blocker that a row tap set visible, so the screen is touchable again after
        // returning from the opened screen.
        setBlockerVisible(false)
        // The empty action means this call's only effect is launching login when
        // viewModel.hasToken() is false.
        runIfLoggedIn { }
        // Called on every resume; each call replaces the previous observer.
        observeUserData()
    }

    /**
     * Ids are looked up from both ViewIds and R.id, so a new row may use either source.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(ViewIds.bank).setOnClickListener(::onBankClick)
        requireView().findViewById<TextView>(R.id.addresses).setOnClickListener(::onAddressesClick)
        requireView().findViewById<TextView>(R.id.promotions).setOnClickListener(::onPromotionsClick)
        requireView().findViewById<TextView>(ViewIds.about_us).setOnClickListener(::onAboutUsClick)
        requireView().findViewById<TextView>(ViewIds.connect_with_us).setOnClickListener(::onConnectWithUsClick)
        requireView().findViewById<TextView>(ViewIds.privacy_policy).setOnClickListener(::openPrivacyPolicy)
        requireView().findViewById<TextView>(ViewIds.terms_and_conditions)
            .setOnClickListener(::openTermsAndConditions)

        // Registered once per view creation on the view lifecycle, so observeProfile runs on
        // every ON_RESUME of this view, alongside onResume's own work.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun refresh() = observeProfile()
        })

        // The progress bar stays visible until the first emission from either viewModel.profile or
        // refreshUser() hides it.
        requireView().findViewById<View>(ViewIds.progress_bar).showView()
    }

    /* ---------------- Navigation ---------------- */
    private fun onBankClick(view: View) {
        // The blocker is made visible before the token check, so it covers the screen even when
        // login is launched instead of navigation.
        setBlockerVisible(true)
        runIfLoggedIn {
            ShellNavigator.navigateToShell(
                findNavController(),
                requireContext(),
                R.id.bankFragment
            )
        }
    }

    private fun onAddressesClick(view: View) {
        setBlockerVisible(true)
        runIfLoggedIn {
            ShellNavigator.navigateToShell(
                findNavController(),
                requireContext(),
                R.id.addressFragment
            )
        }
    }

    /**
     * Unlike bank and addresses, this row and the ones below navigate without a token check.
     */
    private fun onPromotionsClick(view: View) {
        setBlockerVisible(true)
        ShellNavigator.navigateToShell(
            findNavController(),
            requireContext(),
            R.id.promoFragment
        )
    }

    /**
     * The "title" and "slug" bundle keys are what pageFragment receives, and the same destination
     * serves about us, privacy policy and terms.
     */
    private fun onAboutUsClick(view: View) {
        setBlockerVisible(true)
        ShellNavigator.navigateToShell(
            findNavController(),
            requireContext(),
            R.id.pageFragment,
            bundleOf(
                "title" to getString(R.string.about_us),
                "slug" to "about-us"
            )
        )
    }

    private fun onConnectWithUsClick(view: View) {
        setBlockerVisible(true)
        ShellNavigator.navigateToShell(
            findNavController(),
            requireContext(),
            R.id.connectWithUsFragment
        )
    }

    private fun openPrivacyPolicy(view: View) {
        setBlockerVisible(true)
        ShellNavigator.navigateToShell(
            findNavController(),
            requireContext(),
            R.id.pageFragment,
            bundleOf(
                "title" to getString(R.string.privacy_policy),
                "slug" to "privacy-policy"
            )
        )
    }

    private fun openTermsAndConditions(view: View) {
        setBlockerVisible(true)
        ShellNavigator.navigateToShell(
            findNavController(),
            requireContext(),
            R.id.pageFragment,
            bundleOf(
                "title" to getString(R.string.term_and_condition),
                "slug" to "term-and-condition"
            )
        )
    }

    /**
     * Attached only by setupProfileClick, so the profile header does nothing until refreshUser()
     * has emitted once.
     */
    private fun openProfile(view: View) {
        setBlockerVisible(true)
        ShellNavigator.navigateToShell(
            findNavController(),
            requireContext(),
            R.id.profileFragment
        )
    }

    /* ---------------- Data ---------------- */
    private fun observeUserData() {
        // Without this removal, each resume would add another observer, and the callback would run
        // once per earlier resume.
        profileData?.removeObservers(viewLifecycleOwner)
        viewModel.profile.also { profileData = it }.observe(viewLifecycleOwner) { delivery ->
            accountRepository.driverOwnerId = delivery?.owner?.id
            requireView().findViewById<View>(ViewIds.progress_bar).hideView()
            bindUserInfo(delivery)
        }
    }


    // Invoked from the ON_RESUME lifecycle observer registered in onViewCreated.
    private fun observeProfile() {

        // A new observer is attached to the LiveData returned by refreshUser() on every ON_RESUME
        // of the view.
        viewModel.refreshUser().observe(viewLifecycleOwner) { delivery ->
            requireView().findViewById<View>(ViewIds.progress_bar).hideView()
            setupProfileClick()

            // The default profile drawable is shown while the photo loads and again if loading
            // fails, and circleCrop shapes the image as a circle.
            Glide.with(requireContext())
                .load(delivery?.owner?.photo?.url)
                .placeholder(R.drawable.ic_defaultprofilesmall)
                .error(R.drawable.ic_defaultprofilesmall)
                .circleCrop()
                .into(requireView().findViewById<ImageView>(ViewIds.profile_image))



            // triggerRefresh is asked for only after a non-null driver arrives, and a null result
            // leaves the photo at the default drawable.
            if (delivery != null) {
                viewModel.triggerRefresh()
            }

        }
    }

    private fun setupProfileClick() {
        requireView().findViewById<ConstraintLayout>(ViewIds.profile_layout)
            .setOnClickListener(::openProfile)
    }

    private fun setBlockerVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden blocker takes no layout space and receives no
        // touches.
        requireView().findViewById<View>(ViewIds.view_blocker).visibility =
            if (visible) View.VISIBLE else View.GONE
    }


    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(delivery: DeliveryDriverDto?) {
        // Falls back to the welcome string when either the DTO or its owner's fullName is null.
        requireView().findViewById<TextView>(ViewIds.full_name).text =
            delivery?.owner?.fullName ?: getString(R.string.welcome)
        // A missing rating displays as "0.0", and a value such as 4.5 displays as "4.5" through
        // Double.toString.
        requireView().findViewById<TextView>(ViewIds.manner_rating).text =
            (delivery?.mannerTimelineRating ?: 0.0).toString()
    }

    /* ---------------- Auth ---------------- */
    private fun runIfLoggedIn(action: () -> Unit) {
        // Holds the token rule shared by onResume and the bank and addresses clicks, and the
        // action runs only when hasToken() is true.
        if (viewModel.hasToken()) {
            action()
        } else {
            launchLogin()
        }
    }

    private fun launchLogin() {
        // The login screen opens in a separate shell activity, so its outcome arrives in
        // loginLauncher's callback and not through this fragment's navigation.
        loginLauncher.launch(
            ShellNavigator.createShellIntent(
                requireContext(),
                R.id.loginFragment
            )
        )
    }
}
