package cz.torvolia.lrw

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class AdminScratchTest {
    @Test
    fun dump() {
        val ui = loginMain()
        ui.idle(1000)
        ui.nodes().filter { "ScrollToIndex" in it.config.toString() }.forEach { println("NODE-OV ${it.id} ${it.boundsInRoot} ${it.children.size}") }
        ui.openSection("Administrace")
        for (i in 0 until 10) { Thread.sleep(500); ui.idle(200)
          ui.nodes().filter { "ScrollToIndex" in it.config.toString() }.forEach { println("NODE-AD $i ${it.id} ${it.boundsInRoot} ${it.children.size}") } }
    }
}
