/*
 * Builds intents that open ShellActivity and launches them through the NavController's
 * ActivityNavigator, so a navigation call can open a destination in a new activity. Each top-level
 * function and NavController extension below is an alias that forwards to ShellNavigator.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import com.d2d.driver.ui.ShellActivity

/**
 * Opens a destination inside ShellActivity: the intent carries the destination id under
 * "fragment" and its arguments under "bundle", as ShellActivityArgs reads them.
 */
object ShellNavigator {
    /**
     * bundleOf stores a null args as a null value, so the "bundle" key is always present.
     */
    fun createShellIntent(context: Context, destinationId: Int, args: Bundle? = null): Intent =
        Intent(context, ShellActivity::class.java).putExtras(bundleOf("fragment" to destinationId, "bundle" to args))

    fun navigateToShell(navController: NavController, context: Context, destinationId: Int, args: Bundle? = null) {
        // Uses the provider's ActivityNavigator directly, so destinationId never has to be part of
        // this controller's graph. Each call builds a fresh destination and navigates with no
        // arguments, options or extras.
        val navigator = navController.navigatorProvider.getNavigator(ActivityNavigator::class.java)
        navigator.navigate(navigator.createDestination().setIntent(createShellIntent(context, destinationId, args)), null, null, null)
    }
}

fun createShellIntent(context: Context, destinationId: Int, args: Bundle? = null) = ShellNavigator.createShellIntent(context, destinationId, args)

fun getNavigationIntent(context: Context, destinationId: Int, args: Bundle? = null) = ShellNavigator.createShellIntent(context, destinationId, args)

fun NavController.navigateToShell(context: Context, destinationId: Int, args: Bundle? = null) = ShellNavigator.navigateToShell(this, context, destinationId, args)

fun NavController.navigateFragmentUsingActivity(context: Context, destinationId: Int, args: Bundle? = null) = ShellNavigator.navigateToShell(this, context, destinationId, args)
