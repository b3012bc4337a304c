package cz.torvolia.lrw

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Stops the stub for [block]; the fetch then fails on 127.0.0.1 (connection refused) and never tries another host. */
fun <T> stubDown(block: () -> T): T {
    val port = TestServer.stub.port
    TestServer.stub.stop()
    try {
        return block()
    } finally {
        TestServer.stub.start(port)
    }
}

// Tall enough that the lazy list composes every card without scrolling.
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class LiveTest {
    @Before
    fun seed() {
        TestServer.reset()
    }

    private fun login(user: String = "admin", pass: String = "admin-pass"): Ui =
        launch(LiveActivity::class.java).waitFor("Přihlásit")
            .input("Uživatelské jméno", user).input("Heslo", pass).click("Přihlásit")

    @Test
    fun loginShowsOverviewAndGatewayMenuSwitchesGateway() {
        val ui = login().waitFor("Kotelna Hradec")
        assertTrue(ui.has("Brány 2/3 • Zařízení 6/9"))
        assertTrue(ui.has("1 / 3"))
        // The rail lists the gateway's devices; a tap shows that device in the hero.
        ui.click("Kyslík spaliny").waitFor("3 / 3")
        ui.click("LRW Live ▾").waitFor("Vyber bránu").click("Sklad Sever")
        // The choice lands after 650 ms, then the menu closes.
        ui.waitGone("Vyber bránu")
        assertTrue(ui.has("0/2 zařízení online"))
        assertTrue(ui.has("Impulzní měřič vrata"))
        assertTrue(ui.has("offline"))
    }

    @Test
    fun deviceHeroSlidesToNextDevice() {
        val ui = login().waitFor("1 / 3")
        ui.waitFor("2 / 3", timeoutMs = 12_000)
    }

    @Test
    fun wrongPasswordStaysOnForm() {
        val ui = login(pass = "spatne").waitFor("Špatné uživatelské jméno nebo heslo.")
        assertFalse(ui.has("Kotelna Hradec"))
    }

    @Test
    fun failedRefreshShowsErrorAndKeepsData() {
        val ui = login().waitFor("Kotelna Hradec")
        stubDown { ui.click("Obnovit").waitFor("Nelze načíst live přehled") }
        assertTrue(ui.has("Kotelna Hradec"))
        ui.click("Obnovit").waitGone("Nelze načíst live přehled")
    }

    @Test
    fun storedSessionSkipsLoginForm() {
        login().waitFor("Kotelna Hradec")
        val again = launch(LiveActivity::class.java).waitFor("Kotelna Hradec")
        assertTrue(again.editables().isEmpty())
    }
}
