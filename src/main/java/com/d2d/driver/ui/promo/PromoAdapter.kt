/*
 * Shows paged promotions as rows with an image, a title and a formatted creation date, and reports
 * a tapped row's promotion through navigateToDetails. PagingDataAdapter supplies items by
 * position, and DIFF_CALLBACK decides which rows changed when a new page list is submitted.
 */
package com.d2d.driver.ui.promo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.DateUtils
import com.bumptech.glide.Glide
import com.d2d.driver.swagger.models.PromotionDto
import com.d2done.driver.R

class PromoAdapter(
    private val navigateToDetails: (PromotionDto) -> Unit
) : PagingDataAdapter<PromotionDto, PromoAdapter.PromoViewHolder>(DIFF_CALLBACK) {

    class PromoViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PromoViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.promo_item, parent, false)
    )

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        /**
         * Null items are paging placeholders, and the row is left as it was.
         */
        val promo = getItem(position) ?: return
        holder.itemView.apply {
            // The thumbnail URL comes first and the icon URL is the fallback; Glide gets null when
            // both are missing.
            Glide.with(this).load(promo.thumbnail?.url ?: promo.icon?.url).into(findViewById<ImageView>(R.id.promo_image))
            findViewById<TextView>(R.id.promo_title).text = promo.title
            findViewById<TextView>(R.id.promo_date).text = DateUtils.formatDate(promo.createdAt)
            // The listener is set on each bind, so a recycled row reports the promotion it shows
            // now.
            setOnClickListener { navigateToDetails(promo) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PromotionDto>() {
            // The same id means the same row, so an edited promotion is redrawn in place rather
            // than removed and reinserted. The next check compares every field through equals.
            override fun areItemsTheSame(oldItem: PromotionDto, newItem: PromotionDto) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PromotionDto, newItem: PromotionDto) = oldItem == newItem
        }
    }
}
