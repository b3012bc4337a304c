/*
 * Drives LiveActivity against the test server: login, the overview with its gateway menu and
 * rotating device hero, a wrong password, a failed refresh and a stored session. seed resets the
 * server before every test, so each starts with the seeded data and no session, and close ends
 * launched activities afterwards. login fills the form and clicks without waiting, leaving each
 * test to wait for its own outcome.
 */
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
    @Before
    fun seed() {
        TestServer.reset()
    }

    @After
    fun close() = closeLaunched()

    private fun open(): Ui = launch(LiveActivity::class.java)

    private fun login(user: String = "admin", pass: String = "admin-pass"): Ui =
        open().waitFor("Přihlásit")
            .input("Uživatelské jméno", user).input("Heslo", pass).click("Přihlásit")

    @Test
    fun loginShowsOverviewAndGatewayMenuSwitchesGateway() {
        // "1 / 3" is the hero's position among the gateway's three devices.
        val ui = login().waitFor("1 / 3")
        assertTrue(ui.has("Kotelna Hradec"))
        assertTrue(ui.has("Brány 2/3 • Zařízení 6/9"))
        // The rail lists the gateway's devices; a tap shows that device in the hero.
        ui.click("Kyslík spaliny").waitFor("3 / 3")
        ui.click("LRW Live ▾").waitFor("Vyber bránu").click("Sklad Sever")
        // The choice lands after 650 ms, then the menu closes.
        ui.waitFor("Impulzní měřič vrata").waitGone("Vyber bránu")
        assertTrue(ui.has("0/2 zařízení online"))
        assertTrue(ui.has("offline"))
    }

    @Test
    fun deviceHeroSlidesToNextDevice() {
        val ui = login().waitFor("1 / 3")
        // Without any tap the hero advances on its own; the 12 s timeout allows for its interval.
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
        // The refresh fails inside stubDown; outside it, the next refresh clears the error, and
        // the data loaded earlier stays visible throughout.
        stubDown { ui.click("Obnovit").waitFor("Nelze načíst live přehled") }
        ui.waitFor("Kotelna Hradec").click("Obnovit").waitGone("Nelze načíst live přehled")
    }

    @Test
    fun storedSessionSkipsLoginForm() {
        login().waitFor("Kotelna Hradec")
        val again = open().waitFor("Kotelna Hradec")
        // No editable fields remain, so the login form was never shown.
        assertTrue(again.editables().isEmpty())
    }
}
