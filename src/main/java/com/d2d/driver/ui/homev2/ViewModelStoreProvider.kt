/*
 * Gets a SettingsViewModel from the given store owner through Koin on each invoke, returned typed
 * only as ViewModel.
 */
package com.d2d.driver.ui.homev2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import settings.SettingsViewModel

class ViewModelStoreProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * The model is kept in the owner's store, so repeated calls return the same instance while
     * that store lives.
     */
    override fun invoke(): ViewModel = owner.getViewModel(qualifier, SettingsViewModel::class, parameters)
}
