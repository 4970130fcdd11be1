/*
 * Shows a swipeable pager of images passed as navigation arguments, with a back button and a
 * "current/total" position indicator. onViewCreated builds the pager and jumps to the requested
 * index. Page changes then flow through a LiveData, and updateIndicator observes it to rewrite the
 * text. The indicator is hidden when there is at most one image.
 */
package com.d2d.driver.ui.imageviewer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.core.ViewIds
import com.d2done.driver.R
import viewer.ImageViewerAdapter
import viewer.ImageViewerFragmentArgs

class ImageViewerFragment : Fragment() {
    /**
     * The arguments are parsed lazily from the fragment's arguments bundle on first access;
     * navArgs throws if the bundle is missing.
     */
    private val fragmentArgs: ImageViewerFragmentArgs by navArgs()
    /**
     * Returns the navigation arguments; no view model is involved.
     */
    private fun getViewModel(): ImageViewerFragmentArgs = fragmentArgs
    /**
     * Goes through the activity's back handling, so leaving works like a system back press.
     */
    private fun onBackClick(view: View?) = requireActivity().onBackPressed()
    /**
     * The position is one-based over the image count, so the second of three images reads "2/3".
     */
    private fun updateIndicator(integer: Int?) {
        requireView().findViewById<TextView>(ViewIds.image_indicators).text =
            "${integer}/${getViewModel().args.images.size}"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.image_viewer_fragment, container, false)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pager = requireView().findViewById<ViewPager2>(ViewIds.image_pager)
        val images = getViewModel().args.images
        pager.adapter = ImageViewerAdapter(requireActivity(), images)
        val defaultIndex = getViewModel().args.defaultIndex
        // This jumps without animation so the pager opens straight on the requested image.
        // ViewPager2 clamps an out-of-range index to the valid pages.
        pager.setCurrentItem(defaultIndex, false)
        requireView().findViewById<ImageView>(ViewIds.back_button).setOnClickListener { onBackClick(it) }
        val indicator = MutableLiveData<Int>()
        // Seeded from currentItem so the indicator is correct before any swipe; index 0 shows 1.
        indicator.value = pager.currentItem + 1
        pager.registerOnPageChangeCallback(PageChangeListener(indicator))
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        indicator.observe(viewLifecycleOwner) { updateIndicator(it) }

        val indicatorView = requireView().findViewById<View>(ViewIds.image_indicators)
        val count = pager.adapter?.itemCount ?: 0
        // With zero or one image the indicator is removed from the layout.
        indicatorView.visibility = if (count <= 1) View.GONE else View.VISIBLE
    }
}
