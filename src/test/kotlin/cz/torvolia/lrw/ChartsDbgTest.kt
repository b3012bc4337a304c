package cz.torvolia.lrw

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChartsDbgTest {
    @Test
    fun dbg() {
        val ui = loginMain()
        ui.idle(500)
        println("DBG0 " + ui.texts())
        ui.openSection("Zařízení").idle(500)
        println("DBG1 " + ui.texts())
        ui.openSection("Grafy").idle(500)
        println("DBG2 " + ui.texts())
        ui.nodes().forEach { println("N " + it.boundsInRoot + " " + it.config) }
    }
}
