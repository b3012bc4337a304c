package cz.torvolia.lrw

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellDebugTest {
    @Test
    fun dbg() {
        val ui = loginMain()
        ui.png(File("/tmp/dbg/menu.png"))
        ui.openSection("Nastavení")
        ui.idle(500)
        Thread.sleep(1500)
        ui.idle(500)
        println("TEXTS " + ui.texts())
        fun dump(n: androidx.compose.ui.semantics.SemanticsNode, d: Int) {
            println("NODE " + " ".repeat(d) + n.id + " " + n.boundsInRoot + " " + n.config.toString().take(150))
            n.children.forEach { dump(it, d + 1) }
        }
        ui.nodes().firstOrNull()?.let { var r = it; while (r.parent != null) r = r.parent!!; dump(r, 0) }
        ui.png(File("/tmp/dbg/settings.png"))
        ui.click("Otevřít menu").idle(1000)
        ui.png(File("/tmp/dbg/drawer.png"))
    }
}
