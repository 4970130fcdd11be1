/*
 * Shows one page of a welcome sequence from a WelcomeDto and a page index passed as fragment
 * arguments. create packs both into the arguments. The view reads them lazily and fills the page
 * only when the index is not zero.
 */
package welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.ViewIds
import com.d2d.driver.swagger.models.WelcomeDto
import com.d2done.driver.R

class WelcomeFragment : Fragment() {
    /**
     * Both values throw through !! on first access if the fragment has no arguments. A missing
     * index key reads as 1, so that page gets filled.
     */
    private val welcomeData: WelcomeDto by lazy { arguments?.getParcelable("welcomeData")!! }
    private val index: Int by lazy { arguments?.getInt("index", 1)!! }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.welcome_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Page 0 keeps the inflated layout as it is, and any other index reveals the second layout
        // and fills it.
        if (index != 0) {
            requireView().findViewById<View>(ViewIds.second_layout).visibility =
                    View.VISIBLE

            // Image and colour are converted with toInt() into resource ids. A null value leaves
            // the layout's own drawable or background in place.
            welcomeData.image?.let {
                requireView().findViewById<ImageView>(ViewIds.welcome_image).setImageResource(it.toInt())
            }
            welcomeData.color?.let {
                requireView().findViewById<LinearLayout>(ViewIds.welcome_background).setBackgroundResource(it.toInt())
            }
            requireView().findViewById<TextView>(ViewIds.welcome_title).text = welcomeData.name
            requireView().findViewById<TextView>(ViewIds.welcome_description).text = welcomeData.description
        }
    }

    companion object {
        fun create(welcomeData: WelcomeDto, index: Int) = WelcomeFragment().apply {
            arguments = bundleOf(
                    "welcomeData" to welcomeData,
                    "index" to index
            )
        }
    }
}
