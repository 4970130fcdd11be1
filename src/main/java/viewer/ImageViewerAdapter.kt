/*
 * Pages through a list of image files in a ViewPager2. The adapter makes one fragment per position
 * and hands it that file's URL, which the fragment loads with Glide into a full-size ImageView
 * scaled to fit.
 */
package viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.d2d.driver.swagger.models.FileDto

/**
 * One page per image, each shown whole by its own fragment.
 */
class ImageViewerAdapter(activity: FragmentActivity, private val images: List<FileDto>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount() = images.size

    override fun createFragment(position: Int): Fragment =
        ImagePageFragment().apply { arguments = bundleOf("url" to images[position].url) }

    class ImagePageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ImageView(inflater.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(this).load(requireArguments().getString("url")).into(this)
            }
    }
}
