/*
 * Makes a CoordinatorLayout child follow the vertical translation of a BottomNavigationView, so
 * the child slides up and down together with the bar.
 */
package com.d2d.driver.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomnavigation.BottomNavigationView

@Keep
class RelativeBottomBehavior : CoordinatorLayout.Behavior<View> {
    constructor() : super()
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        dependency is BottomNavigationView

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Only translationY is copied, not the layout position; returning true tells the parent
        // that the child's position changed.
        child.translationY = dependency.translationY
        return true
    }
}
