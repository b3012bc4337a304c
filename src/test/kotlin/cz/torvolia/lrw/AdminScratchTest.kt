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
        val ui = loginMain().openSection("Administrace")
        ui.idle(3000)
        Thread.sleep(2000); ui.idle(500)
        ui.nodes().forEach { println("NODE ${it.id} ${it.boundsInRoot} ${it.config}") }
    }
}
