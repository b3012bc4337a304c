package cz.torvolia.lrw

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShellDebugTest {
    @Test
    fun dbg() {
        TestServer.reset()
        val t0 = System.currentTimeMillis()
        val ui = launch(MainActivity::class.java)
        println("T1 " + (System.currentTimeMillis() - t0) + " " + ui.texts())
        ui.idle(16)
        println("T2 " + (System.currentTimeMillis() - t0) + " " + ui.texts())
        ui.waitFor("Heslo")
        println("T3 " + (System.currentTimeMillis() - t0) + " " + ui.texts())
    }
}
