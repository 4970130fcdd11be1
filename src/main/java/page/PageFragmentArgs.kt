/*
 * Reads a page screen's arguments from a Bundle into a required title and four optional strings
 * that stay null when absent.
 */
package page

import android.os.Bundle
import androidx.navigation.NavArgs

data class PageFragmentArgs(
    val title: String,
    val description: String?,
    val pageId: String?,
    val html: String?,
    val url: String?
) : NavArgs {
    companion object {
        /**
         * Every caller passes the page's slug under "slug"; it is the id of the page to load.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PageFragmentArgs {
            bundle.classLoader = PageFragmentArgs::class.java.classLoader
            // A missing title and a null title raise the same error; an empty title is accepted.
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Required argument \"title\" is missing or null")
            // The order here must match the constructor: title, description, pageId, html, url.
            return PageFragmentArgs(
                title,
                bundle.getString("description"),
                bundle.getString("slug"),
                bundle.getString("html"),
                bundle.getString("url")
            )
        }
    }
}
