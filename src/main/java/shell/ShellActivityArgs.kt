package shell

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Extras of the intent built by app.util.ShellNavigator: the destination id under "fragment" and
 * its arguments under "bundle". A start destination id of 0 keeps the graph's own start.
 */
data class ShellActivityArgs(
    val destinationId: Int,
    val startDestinationArgs: Bundle? = null,
    val startDestinationId: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShellActivityArgs {
            // getInt gives 0 for a missing key, so an absent start id keeps the graph's start.
            bundle.classLoader = ShellActivityArgs::class.java.classLoader
            return ShellActivityArgs(
                bundle.getInt("fragment"),
                bundle.getBundle("bundle"),
                bundle.getInt("startDestinationId")
            )
        }
    }
}
