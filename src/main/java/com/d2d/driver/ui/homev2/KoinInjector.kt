/*
 * Resolves AppPreferences from the Koin container reached through the given component callbacks on
 * every invoke, using the optional qualifier and parameters. Koin throws if no definition matches.
 */
package com.d2d.driver.ui.homev2

import android.content.ComponentCallbacks
import app.core.AppPreferences
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AppPreferences {
    override fun invoke(): AppPreferences =
        callbacks.getKoin().get(AppPreferences::class, qualifier, parameters)
}
