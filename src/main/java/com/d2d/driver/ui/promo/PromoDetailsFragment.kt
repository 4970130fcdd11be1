/*
 * Shows one promotion in detail. Once the view exists it observes the view model's promo, requests
 * a load by an id taken from the navigation arguments and shows the progress bar. When a
 * PromotionDto arrives, bindPromo fills in the image, title, date and HTML body, then hides the
 * progress bar and reveals the details layout. The toolbar's navigation icon passes back handling
 * to the activity.
 */
package com.d2d.driver.ui.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.d2d.driver.swagger.models.PromotionDto
import com.d2done.driver.R
import app.core.ViewIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DateUtils.formatDate

class PromoDetailsFragment : Fragment() {
    private val viewModel by viewModel<PromoViewModel>()
    private val navArgs by navArgs<PromoDetailsArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = inflater.inflate(R.layout.promo_details_fragment, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(::onBackClicked)

        viewModel.promo.observe(viewLifecycleOwner, ::onPromoLoaded)
        // The promo passed along takes precedence over the bare id argument
        viewModel.loadPromo(navArgs.promo?.id ?:
                navArgs.promoId ?:
                "errorInvalidId")
        requireView().findViewById<View>(ViewIds.progress_bar).visibility = View.VISIBLE
    }

    private fun onBackClicked(v: View) {
        requireActivity().onBackPressed()
    }

    private fun onPromoLoaded(value: PromotionDto) {
        bindPromo(value)
    }

    private fun bindPromo(value: PromotionDto) {
        // The thumbnail is preferred; the icon is used only when the thumbnail or its url is null.
        val url = value.thumbnail?.url ?: value.icon?.url

        // Center-cropping is listed before rounding, so the corners are rounded on the already
        // cropped image.
        Glide.with(requireContext()).load(url).transform(
            CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.radius_14dp))
        ).into(requireView().findViewById<ImageView>(ViewIds.promo_image))

        requireView().findViewById<TextView>(ViewIds.promo_title).text = value.title
        requireView().findViewById<TextView>(ViewIds.promo_date).text = formatDate(value.createdAt)
        // A null body loads an empty page instead of failing.
        requireView().findViewById<WebView>(ViewIds.promo_content).loadDataWithBaseURL(null, value.content ?: "", "text/html", "UTF-8", null)
        // Visibility is swapped only after every field is set, so the details layout never appears
        // half-filled.
        requireView().findViewById<View>(ViewIds.progress_bar).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.details_layout).visibility = View.VISIBLE
    }
}
