/*
 * Gets the HomeViewModel for a fragment through Koin on each invoke, passing on the optional
 * qualifier and parameters.
 */
package com.d2d.driver.ui.homev2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.core.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FragmentViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * The result is typed only as ViewModel, so callers must cast it to use HomeViewModel members.
     */
    override fun invoke(): ViewModel = fragment.getViewModel(qualifier, HomeViewModel::class, parameters)
}
