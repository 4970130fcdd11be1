/*
 * Shows a page with a title and optional description, whose body comes from optional navigation
 * arguments: a page id whose HTML is loaded through the view model, inline HTML, or a URL. All of
 * these sources write into the same WebView with id html. URL pages get JavaScript and zoom, a
 * WebViewClient that hands tel:, mailto: and .pdf links to other apps, and a key listener that
 * steps back through the WebView history before leaving the screen. The WebView is hidden only
 * when none of the three sources is given.
 */
package com.d2d.driver.ui.page

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.d2done.driver.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import page.PageFragmentArgs
import page.PageViewModel
import app.util.displayHtml
import app.util.renderHtml

class PageFragment : Fragment() {

    private val pageViewModel: PageViewModel by viewModel()

    private val navArgs: PageFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.page_fragment, container, false)

    /**
     * Silences the lint warning caused by javaScriptEnabled = true in the URL branch.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle toolbar navigation
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { navigateBack() }

        requireView().findViewById<TextView>(R.id.tvTitle).text = navArgs.title
        // When description is null, tvDescription keeps whatever text the layout gives it.
        navArgs.description?.let {
            requireView().findViewById<TextView>(R.id.tvDescription).text = it
        }

        // Load the page HTML through the view model
        navArgs.pageId?.let { id ->
            pageViewModel.loadPage(id)
            // Registered only when a pageId is given. Each emitted string re-renders the WebView,
            // and the view lifecycle owner stops delivery once the view is destroyed.
            pageViewModel.html.observe(viewLifecycleOwner) { html ->
                loadHtml(html)
            }
        }

        navArgs.html?.let {
            requireView().findViewById<WebView>(R.id.html).displayHtml(it)
        }

        navArgs.url?.let { url ->

            setupWebView()
            requireView().findViewById<WebView>(R.id.html).apply {
                settings.javaScriptEnabled = true
                settings.setSupportZoom(true)
                // Load the page URL
                println(">>> page url: $url")
                loadUrl(url)

            }


            // When a back key goes down and the WebView has history, for example after one link
            // was followed, goBack consumes the event. With no history, or for any other key or
            // action, it returns false so normal back handling proceeds.
            requireView().findViewById<WebView>(R.id.html).setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_BACK -> if (requireView().findViewById<WebView>(R.id.html).canGoBack()) {
                                requireView().findViewById<WebView>(R.id.html).goBack()
                                return true
                            }
                        }
                    }
                    return false
                }
            })
        }


        requireView().findViewById<WebView>(R.id.html).apply {
            // Example: with only a title passed, all three are null and the WebView is GONE. Any
            // single source makes it VISIBLE.
            visibility = if (navArgs.html == null && navArgs.url == null && navArgs.pageId == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private fun setupWebView() {
        requireView().findViewById<WebView>(R.id.html).webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading the URL itself. A null url, or one
            // matching no rule, returns false and loads in place.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url?.startsWith("tel:") == true) {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                    return true
                }
                if (url?.startsWith("mailto:") == true) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }
                // The match is case-sensitive on the very end, so "doc.PDF" or "doc.pdf?x=1" still
                // load inside the WebView.
                if (url?.endsWith(".pdf") == true) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }
                return false
            }
        }
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun loadHtml(html: String?) {
        requireView().findViewById<WebView>(R.id.html).renderHtml(html, null)
    }
}
