/*
 * Drives MainActivity under Robolectric through start-up, login, the stored session, the
 * fingerprint lock, the background lock timer, the drawer and the Nastavení section, and checks
 * each step by the texts on screen. Each test begins with launch or loginMain. tearDown puts back
 * the openBiometricPrompt hook and closes launched activities, so a later test inherits neither a
 * capturing prompt nor a live activity. Server state lives in TestServer, and tests reset it
 * before or after login to start clean or to make a stored session invalid. Relaunching after
 * destroying the first activity exercises the path where the app picks up the session the first
 * one stored.
 */
package cz.torvolia.lrw

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import androidx.biometric.BiometricPrompt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowMediaPlayer

/** A tall screen: Nastavení shows its account, lock, logout and update parts at once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class AppShellTest {
    /**
     * Captured when the test instance is built, before any test swaps openBiometricPrompt, so
     * tearDown can restore whatever it held.
     */
    private val realPrompt = openBiometricPrompt

    private fun start() = launch(MainActivity::class.java)
    /**
     * A null intent leaves loginMain to use its own launch intent;
     * notificationExtraOpensItsSection passes one carrying open_section.
     */
    private fun login(intent: Intent? = null) = loginMain(intent = intent)

    @After
    fun tearDown() {
        // Restored before closing; otherwise the lambda from
        // storedSessionOpensLockedAndFingerprintUnlocks would stay global for later tests.
        openBiometricPrompt = realPrompt
        closeLaunched()
    }

    /** A second MainActivity in the same app, with the session the first one stored. */
    private fun relaunch(first: Ui): Ui {
        // The first activity goes fully through pause, stop and destroy before the second starts,
        // so only one MainActivity is live and the second starts from stored state alone.
        first.controller.pause().stop().destroy()
        return start()
    }

    /**
     * Makes the shadowed BiometricManager report that it cannot authenticate; tests call it before
     * relaunch so the new activity finds no usable sensor.
     */
    private fun noFingerprintSensor(ui: Ui) =
        Shadow.extract<ShadowBiometricManager>(ui.activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)

    @Test
    fun startUpPlaysSoundShowsSplashThenLogin() {
        TestServer.reset()
        var players = 0
        // Counts every MediaPlayer created from here on; exactly 1 once the login form shows means
        // the sound plays once and not again when the splash gives way to login.
        ShadowMediaPlayer.setCreateListener { _, _ -> players++ }
        val ui = start()
        // Checked right after launch, before any waitFor lets time pass; on failure the message
        // lists every text on screen.
        assertTrue(ui.texts().toString(), ui.has("Spouštím aplikaci"))
        ui.waitFor("Uživatelské jméno")
        assertEquals(1, players)
        assertTrue("admin" in ui.texts())
    }

    @Test
    fun loginOpensMainMenu() {
        // "Obnova za" is the overview's refresh countdown, used throughout as the sign that the
        // main menu is open.
        login().waitFor("Obnova za")
    }

    @Test
    fun wrongPasswordAndLiveAccountAreRefused() {
        TestServer.reset()
        val ui = start().waitFor("Heslo")
        // Only the password is typed, so the username stays as the form first shows it.
        ui.input("Heslo", "spatne").click("Přihlásit").waitFor("Špatné uživatelské jméno nebo heslo.")
        // Correct credentials for the live account still fail here, with a message distinct from
        // the wrong-password one.
        ui.input("Uživatelské jméno", "live").input("Heslo", "live-pass").click("Přihlásit")
            .waitFor("Tento ucet ma pristup jen do LRW Live aplikace.")
    }

    @Test
    fun storedSessionWithoutFingerprintGoesStraightToMenu() {
        val first = login()
        // Without this, the relaunch would open locked, as in
        // storedSessionOpensLockedAndFingerprintUnlocks.
        noFingerprintSensor(first)
        relaunch(first).waitFor("Obnova za")
    }

    @Test
    fun refusedStoredSessionShowsLoginWithMessage() {
        val first = login()
        TestServer.reset() // the server forgets the session
        noFingerprintSensor(first)
        // The client still holds its stored session; the server's refusal sends it back to login
        // with this message.
        relaunch(first).waitFor("Uložené přihlášení už není platné.")
    }

    @Test
    fun storedSessionOpensLockedAndFingerprintUnlocks() {
        var callback: BiometricPrompt.AuthenticationCallback? = null
        // The opener only captures the callback, so the test plays the sensor by calling that
        // callback itself.
        openBiometricPrompt = { _, cb -> callback = cb }
        val ui = relaunch(login()).waitFor("Aplikace je zamčená")
        ui.click("Odemknout otiskem prstu")
        // A cancel error must leave the lock in place and show the error's own text.
        callback!!.onAuthenticationError(BiometricPrompt.ERROR_USER_CANCELED, "Ověření zrušeno")
        ui.waitFor("Ověření zrušeno")
        // The sensor's answer: the library hands the callback a result it builds itself.
        val result = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.first()
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        // The result is built by reflection because its constructor is not public.
        callback!!.onAuthenticationSucceeded(result as BiometricPrompt.AuthenticationResult)
        ui.waitFor("Obnova za")
    }

    @Test
    fun fiveMinutesInBackgroundLocksOnlyWhenTheSettingIsOn() {
        val ui = login().waitFor("Obnova za")
        ui.controller.pause().stop()
        // 5 × 60 000 + 1 000 = 301 000 ms, one second past the limit while the activity is
        // stopped.
        ui.idle(5 * 60_000L + 1_000)
        ui.controller.start().resume()
        // Destroyed so the second half starts from a fresh login.
        ui.waitFor("Aplikace je zamčená").controller.pause().stop().destroy()

        val off = login().openSection("Nastavení").waitFor("Zamknout po 5 minutách")
        // The first half showed the setting on, so this click turns it off.
        off.click("Zamknout po 5 minutách na pozadí")
        off.controller.pause().stop()
        off.idle(5 * 60_000L + 1_000)
        off.controller.start().resume()
        // A short idle gives a lock time to appear, so its absence is not judged too early.
        off.idle(100)
        assertFalse(off.has("Aplikace je zamčená"))
        assertTrue(off.has("Obnova za"))
    }

    @Test
    fun drawerOpensFromTopBarAndChoiceSelectsSection() {
        val ui = login()
        // The "Close navigation menu" label marks an open drawer, and waitGone on it shows that
        // picking a section closes the drawer.
        ui.click("Otevřít menu").waitFor("Close navigation menu")
        ui.openSection("Nastavení").waitFor("Zamknout po 5 minutách").waitGone("Close navigation menu")
    }

    @Test
    fun notificationExtraOpensItsSection() {
        // The section title travels as the open_section extra, just as a notification's intent
        // carries it.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("open_section", "Nastavení")
        login(intent).waitFor("Zamknout po 5 minutách")
    }

    @Test
    fun overviewLoadsRefreshesAndShowsItsError() {
        val ui = login().waitFor("Obnova za 30 s")
        ui.waitFor("Obnova za 2") // the countdown runs
        TestServer.reset() // the session is gone on the server: the next load fails
        // With the session gone, the manual refresh fails and shows the HTTP status.
        ui.click("Obnovit data").waitFor("HTTP 401")
    }

    @Test
    fun settingsShowAccountAndLogOut() {
        val ui = login().openSection("Nastavení").waitFor("Přihlášení platí ještě")
        assertTrue(ui.has("superadmin"))
        // Just after login the remaining time is 59 or 60 min, depending on how the minute rounds.
        assertTrue(ui.has("59 min") || ui.has("60 min"))
        ui.click("Odhlásit se").waitFor("Uživatelské jméno")
        // Logging out also ends the session on the server, not only locally.
        assertTrue(TestServer.stub.state.sessions.isEmpty())
    }

    @Test
    fun appUpdateShowsServerVersionAndOpensDownload() {
        val ui = login().openSection("Nastavení").waitFor("Nová verze je dostupná")
        assertTrue(ui.has("1 → 2") && ui.has("volitelná") && ui.has("Přehlednější grafy"))
        ui.click("Zkontrolovat aktualizaci").waitFor("1.1")
        ui.click("Stáhnout APK")
        // nextStartedActivity returns the intent the download button started, a VIEW intent whose
        // URI names the APK.
        val started = shadowOf(ui.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.dataString!!.endsWith("lrw-1.1.apk"))
    }
}
