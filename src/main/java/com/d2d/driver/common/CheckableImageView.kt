/*
 * Gives an image view a checked state that drawables can react to: setting or toggling the flag
 * refreshes the drawable state, which then merges in state_checked.
 */
package com.d2d.driver.common

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class CheckableImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs), Checkable {

    private var checked: Boolean = false

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that merging the checked state cannot overflow the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, STATE_CHECKED_SET)
        }
        return drawableState
    }

    override fun setChecked(v: Boolean) {
        // Returns early when the value is unchanged, so repeated calls do not trigger a needless
        // drawable refresh.
        if (checked == v) {
            return
        }

        checked = v
        refreshDrawableState()
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    companion object {
        private val STATE_CHECKED_SET = intArrayOf(android.R.attr.state_checked)
    }
}
