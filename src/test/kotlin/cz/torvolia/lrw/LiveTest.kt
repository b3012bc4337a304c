package cz.torvolia.lrw

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Tall enough that the lazy list composes every card without scrolling.
@Config(qualifiers = "w400dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class LiveTest {
    private val opened = mutableListOf<Ui>()

    @Before
    fun seed() {
        TestServer.reset()
    }

    /**
     * Ends the screens and runs what their cancelled coroutines post: a post that Robolectric's
     * looper reset drops leaves Compose's UI dispatcher stalled for the next test.
     */
    @After
    fun close() {
        opened.forEach { it.controller.pause().stop().destroy() }
        repeat(5) { opened.first().idle(); Thread.sleep(50) }
    }

    private fun open(): Ui = launch(LiveActivity::class.java).also { opened += it }

    private fun login(user: String = "admin", pass: String = "admin-pass"): Ui =
        open().see("Přihlásit")
            .input("Uživatelské jméno", user).input("Heslo", pass).click("Přihlásit")

    @Test
    fun loginShowsOverviewAndGatewayMenuSwitchesGateway() {
        val ui = login().see("1 / 3")
        assertTrue(ui.has("Kotelna Hradec"))
        assertTrue(ui.has("Brány 2/3 • Zařízení 6/9"))
        // The rail lists the gateway's devices; a tap shows that device in the hero.
        ui.click("Kyslík spaliny").see("3 / 3")
        ui.click("LRW Live ▾").see("Vyber bránu").click("Sklad Sever")
        // The choice lands after 650 ms, then the menu closes.
        ui.see("Impulzní měřič vrata").waitGone("Vyber bránu")
        assertTrue(ui.has("0/2 zařízení online"))
        assertTrue(ui.has("offline"))
    }

    @Test
    fun deviceHeroSlidesToNextDevice() {
        val ui = login().see("1 / 3")
        ui.see("2 / 3", timeoutMs = 12_000)
    }

    @Test
    fun wrongPasswordStaysOnForm() {
        val ui = login(pass = "spatne").see("Špatné uživatelské jméno nebo heslo.")
        assertFalse(ui.has("Kotelna Hradec"))
    }

    @Test
    fun failedRefreshShowsErrorAndKeepsData() {
        val ui = login().see("Kotelna Hradec")
        stubDown { ui.click("Obnovit").see("Nelze načíst live přehled") }
        ui.see("Kotelna Hradec").click("Obnovit").waitGone("Nelze načíst live přehled")
    }

    @Test
    fun storedSessionSkipsLoginForm() {
        login().see("Kotelna Hradec")
        val again = open().see("Kotelna Hradec")
        assertTrue(again.editables().isEmpty())
    }
}
