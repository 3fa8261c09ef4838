/*
 * Runs the app's start path in one Robolectric test on a fixed 400 by 720 dp screen. Native
 * graphics mode makes root.draw paint real pixels into the bitmap that becomes the PNG. The
 * printed texts and the image both come from the decor view of the launched activity.
 */
package cz.jalmevel.eculturepisek

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -Pstart test`): the host's part only. Serves the sample data,
 * launches SplashActivity as the launcher does, waits for MainActivity's dashboard, prints the texts
 * on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
class AppStart {
    @Test
    fun start() {
        TestSupport.serve()
        val activity = TestSupport.launch()
        val root = activity.window.decorView
        // Waits until some RecyclerView holds more than two items, taken as the dashboard having
        // its content.
        TestSupport.waitUntil { TestSupport.findAll(root, RecyclerView::class.java).any { (it.adapter?.itemCount ?: 0) > 2 } }
        // The pause and the already-true wait after it give work queued meanwhile a chance to run
        // before the texts and pixels are captured.
        Thread.sleep(500)
        TestSupport.waitUntil { true }
        println("Screen of ${activity.javaClass.simpleName}:")
        TestSupport.texts(root).forEach { println("  $it") }
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${File("target/start.png").absolutePath}")
    }
}
