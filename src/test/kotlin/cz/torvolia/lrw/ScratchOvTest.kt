package cz.torvolia.lrw

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScratchOvTest {
    @Test
    fun shot() {
        val ui = loginMain()
        ui.idle(3000)
        println("SIZE " + ui.activity.window.decorView.width + "x" + ui.activity.window.decorView.height + " " + ui.activity.resources.displayMetrics)
        println("TEXTS " + ui.texts())
        ui.png(File("/tmp/ov/overview.png"))
        ui.openSection("Alarmy").idle(3000)
        println("TEXTS2 " + ui.texts())
        ui.png(File("/tmp/ov/alarms.png"))
    }
}
