package cz.torvolia.lrw

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShellDebugTest {
    @Test
    fun dbg() {
        TestServer.reset()
        val ui = launch(MainActivity::class.java)
        for (i in 0 until 12) {
            println("T$i " + android.os.SystemClock.uptimeMillis() + " " + ui.texts())
            ui.idle(100)
        }
        Thread.sleep(1000)
        ui.idle(100)
        println("TT " + ui.texts())
    }
}
