package cz.torvolia.lrw

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
class ShellPngTest {
    @Test
    fun png() {
        TestServer.reset()
        val s = launch(MainActivity::class.java)
        s.png(File("/tmp/dbg/splash.png"))
        s.waitFor("Heslo").input("Heslo", "x").click("Přihlásit").waitFor("Špatné")
        s.png(File("/tmp/dbg/login.png"))
        s.controller.pause().stop().destroy()
        val ui = loginMain().waitFor("Obnova za")
        ui.png(File("/tmp/dbg/menu.png"))
        ui.openSection("Nastavení").waitFor("Nová verze")
        ui.png(File("/tmp/dbg/settings.png"))
        ui.controller.pause().stop().destroy()
        val l = launch(MainActivity::class.java).waitFor("zamčená")
        l.png(File("/tmp/dbg/locked.png"))
        l.controller.pause().stop().destroy()
    }
}
