package com.d2d.driver

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The program's start: the replacement server runs, the app points at it, and MainActivity is
 * launched from the launcher intent as a device launches it. Each screen the start opens (the
 * tabs, then whatever they open on top, such as the login gate) is saved as a PNG under target/
 * and its texts are printed. Run with `mvn -B -o test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val server = startServerForApp()
        try {
            val app = RuntimeEnvironment.getApplication()
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var screen = 0
            while (intent != null && screen < 5) {
                val activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                settle()
                show(activity, "target/start-${screen++}.png")
                intent = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.packageName == app.packageName }
            }
        } finally {
            server.stop()
        }
    }

    private fun settle() {
        repeat(40) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    private fun show(activity: Activity, png: String) {
        val root = activity.window.decorView.rootView
        root.requestLayout()
        ShadowLooper.idleMainLooper()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(png).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName} ($png)")
        texts(root).forEach { println(it) }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
