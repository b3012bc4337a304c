package cz.torvolia.lrw

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class DbgLiveTest {
    @Test
    fun dbg() {
        TestServer.reset()
        val ui = launch(LiveActivity::class.java).waitFor("Přihlásit")
            .input("Uživatelské jméno", "admin").input("Heslo", "admin-pass").click("Přihlásit").waitFor("Kotelna Hradec")
        ui.idle(500)
        val v = ui.activity.window.decorView
        println("DBG size ${v.width}x${v.height} density ${ui.activity.resources.displayMetrics.density}")
        println("DBG texts ${ui.texts()}")
        ui.png(File("/tmp/dbg/live.png"))
        println("DBG after png ${ui.texts()}")
        ui.waitFor("2 / 3", 12000)
        println("DBG slid ${ui.texts()}")
    }
}
