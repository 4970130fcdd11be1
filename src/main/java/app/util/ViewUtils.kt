/*
 * View extensions: visibility toggles, a badge attached once layout is done, and HTML loading into
 * a WebView.
 */
package app.util

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.view.doOnLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    // GONE rather than INVISIBLE, so the view also gives up its layout space.
    visibility = View.GONE
}

fun ImageView.addBadge(badge: BadgeDrawable) {
    // The badge is placed from the image's laid-out bounds. If the image is already laid out,
    // doOnLayout runs at once.
    doOnLayout { BadgeUtils.attachBadgeDrawable(badge, this) }
}

/**
 * A null html shows an empty page.
 */
fun WebView.renderHtml(html: String?, baseUrl: String?) {
    loadDataWithBaseURL(baseUrl, html ?: "", "text/html", "UTF-8", null)
}

fun WebView.displayHtml(html: String) = renderHtml(html, null)
