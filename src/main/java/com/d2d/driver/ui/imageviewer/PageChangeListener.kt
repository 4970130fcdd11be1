/*
 * Turns ViewPager2's zero-based selected page into a one-based number and posts it to the shared
 * LiveData.
 */
package com.d2d.driver.ui.imageviewer

import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2

class PageChangeListener internal constructor(private val indicator: MutableLiveData<Int>) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Position 0 becomes 1, matching the seed value set by the fragment.
        indicator.value = position + 1
    }
}
