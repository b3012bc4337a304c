/*
 * Robolectric UI tests for the administration section. They drive the app's screens while reading
 * and editing the test server's state directly. Each test signs in and opens a section, then
 * changes values through text fields and buttons. It then asserts on what the server state holds,
 * covering clamped inputs, trimmed names, confirmation dialogs and access by role. The private
 * helpers find fields and buttons by their exact text in the semantics tree, or by position when
 * cards repeat labels, and the launched activity is closed after every test.
 */
package cz.torvolia.lrw

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cz.torvolia.lrw.stub.StubDevice
import cz.torvolia.lrw.stub.now
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The 4000 dp tall screen lets lazy lists, which compose only what fits, lay out long sections, so
 * text searches can reach rows far down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class AdministrationTest {
    /**
     * This is a getter, so each use reads TestServer.stub.state again.
     */
    private val state get() = TestServer.stub.state

    /**
     * Collects a node's own texts and then those of all its descendants, depth first, so a field
     * matches by a label drawn in a child node.
     */
    private fun SemanticsNode.deepTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.deepTexts() }

    /** Types into the [index]-th text field labelled exactly [label] (cards repeat their labels). */
    private fun Ui.type(label: String, value: String, index: Int = 0): Ui =
        apply { setText(editables().filter { label in it.deepTexts() }[index], value) }

    /** Clicks the [index]-th node showing exactly [text]. */
    private fun Ui.clickAt(text: String, index: Int): Ui {
        // Matches only a node's own Text values, exactly, and picks the index-th match; a shorter
        // list throws.
        var n: SemanticsNode? = nodes().filter { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }[index]
        // The matching text usually sits inside the clickable element, so the loop climbs parents
        // until one carries an OnClick action. If none does, the !! below throws.
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!()
        return idle()
    }

    /**
     * closeLaunched runs after every test, a failed one included.
     */
    @After
    fun close() = closeLaunched()

    /**
     * Signs in, opens Administrace, opens the named section and waits for the back button text,
     * which marks that the section detail is showing. By default it signs in as admin.
     */
    private fun admin(section: String, user: String = "admin", pass: String = "admin-pass") =
        loginMain(user, pass).openSection("Administrace").waitFor(section).click(section).waitFor("Zpět na administraci")

    @Test
    fun loadsSummaryAndSectionsGoesBackAndShowsLoadError() {
        val ui = loginMain().openSection("Administrace").waitFor("Uživatelé")
        // Seed: 9 devices, 3 gateways, 2 MQTT profiles.
        assertTrue(ui.texts().containsAll(listOf("9", "3", "2", "Měřidla", "Archiv", "Odezva")))
        ui.click("Uživatelé").waitFor("Zpět na administraci")
        assertTrue(ui.has("technik") && ui.has("live"))
        ui.click("Zpět na administraci").waitFor("Časový posun")
        // Demoting admin to the live role in the server state must make the next reload fail. The
        // test therefore expects the section to refuse that role with a load error.
        state.users.first { it.username == "admin" }.role = "live"
        ui.click("Načíst znovu").waitFor("Administrace se nenačetla")
    }

    @Test
    fun adminRoleSeesLimitedUserAccess() {
        // The technik account is expected to reach the users section only with a limited-access
        // notice.
        admin("Uživatelé", "technik", "technik-pass").waitFor("Omezený přístup")
    }

    @Test
    fun createsEditsAndDeletesUsers() {
        val ui = admin("Uživatelé").waitFor("technik")
        // The username has surrounding spaces and the role is blank. The checks below expect the
        // name trimmed and the role replaced by admin.
        ui.click("Vytvořit").input("Uživatelské jméno", " novak ").input("Heslo", "tajne").type("Role", "  ")
        ui.click("Vytvořit účet").waitFor("Uživatel novak vytvořen")
        val novak = state.users.first { it.username == "novak" }
        assertEquals("admin" to "tajne", novak.role to novak.password)
        ui.click("Zavřít")
        // Cards: admin, technik, live, novak.
        ui.type("Role", "servis", 1).clickAt("Aktivní účet", 1).type("Nové heslo", "nove-heslo", 1)
        // Saving card index 1 must change only technik's account: role servis, active off after
        // the switch click, and the new password.
        ui.clickAt("Uložit", 1).waitFor("Uživatel technik uložen")
        val technik = state.users.first { it.username == "technik" }
        assertEquals(Triple("servis", false, "nove-heslo"), Triple(technik.role, technik.active, technik.password))
        // Index 3 is the newly created user's card, and deleting it goes through the confirmation
        // dialog first.
        ui.clickAt("Smazat účet", 3).waitFor("Smazat uživatele?").click("Smazat").waitFor("Uživatel novak smazán")
        assertTrue(state.users.none { it.username == "novak" })
    }

    @Test
    fun meterSaveClampsBadNumbersAndKeepsGeneratedKey() {
        val ui = admin("Měřidla").waitFor("impulzy-sklad")
        // "abc" and "x" are not numbers, and 5000 minutes is above the limit. The assertions
        // expect 0.01, 3 and 1440 to be stored after saving.
        ui.click("Upravit").type("Popisek", "Vrata").type("Pulzní faktor", "abc").type("Desetinná místa", "x").type("Cyklus (min)", "5000")
        ui.click("Nový DevEUI").click("Uložit").waitFor("Zařízení impulzy-sklad uloženo")
        val d = state.devices.first { it.id == "impulzy-sklad" }
        assertEquals(listOf<Any?>("Vrata", 0.01, 3, 1440), listOf(d.label, d.pulseFactor, d.decimals, d.cycleMinutes))
        // After Nový DevEUI, the device must keep a single key named DevEUI whose value is 16
        // uppercase hex digits.
        val key = d.keys.single() as Map<*, *>
        assertEquals("DevEUI", key["name"])
        assertTrue(Regex("[0-9A-F]{16}").matches(key["value"] as String))
    }

    @Test
    fun settingsCardsEditThenSaveWithTheirLimits() {
        val ui = admin("Časový posun")
        // Each card is saved with an out-of-range value: an offset of 30 h is expected to store
        // 24, and 9 decimals to store 6.
        ui.click("Upravit").type("Posun (h)", "30").click("Uložit").waitFor("Časový posun uložen")
        assertEquals(24, (state.global["time_offset_hours"] as Number).toInt())
        ui.click("Zpět na administraci").click("Výchozí nastavení bran").waitFor("kotelna")
        ui.click("Upravit").type("Desetinná místa", "9").click("Uložit").waitFor("brány kotelna uloženo")
        assertEquals(6, (state.gateway("kotelna")!!.settings["decimals"] as Number).toInt())
        ui.click("Zpět na administraci").click("Limity a upozornění").waitFor("Upozornění zapnuta")
        // "5,5" uses a decimal comma and must arrive as 5.5 under meter_value's min, with
        // notifications switched on.
        ui.click("Upravit").click("Upozornění zapnuta").type("Min", "5,5").click("Uložit").waitFor("impulzy-sklad uloženo")
        val d = state.devices.first { it.id == "impulzy-sklad" }
        assertTrue(d.notificationEnabled)
        assertEquals(mapOf("meter_value" to mapOf("min" to 5.5)), d.thresholds)
        ui.click("Zpět na administraci").click("MQTT profily").waitFor("Uložit profil")
        // Port 70000 is above 65535, and the test expects it stored as 65535 in a Long.
        ui.type("Port", "70000").click("Uložit profil").waitFor("MQTT profil kotelna uložen")
        assertEquals(65535L, (state.downlinkProfiles["kotelna"] as Map<*, *>)["mqtt_port"])
        ui.click("Zpět na administraci").click("Aktualizace aplikace").waitFor("Kód verze")
        // A blank version and a version code of 0 are expected to end up as "1.0" and 1.
        ui.click("Upravit").type("Verze", " ").type("Kód verze", "0").click("Uložit").waitFor("Aktualizace aplikace uložena")
        assertEquals("1.0" to 1L, state.mobileUpdate["latest_version"] to state.mobileUpdate["latest_version_code"])
    }

    @Test
    fun downlinkPresetConfirmSendShowsHexAndBase64() {
        val ui = admin("Downlinky").waitFor("impulzy-sklad")
        // The DR preset with data rate 3 should produce the bytes 02 03, and "AgM=" is those two
        // bytes in Base64. The last entry in the event log must be titled after set_dr.
        ui.click("DR").type("Data rate (DR)", "3").click("Odeslat downlink").waitFor("Odeslat downlink?")
        ui.click("Odeslat").waitFor("Downlink detail")
        assertTrue(ui.has("HEX 02 03 · Base64 AgM="))
        assertEquals("Downlink set_dr", state.events.last()["title"])
    }

    @Test
    fun downlinkWithoutDevEuiOrWithBadValueSendsNothing() {
        val ui = loginMain()
        // The device is added after sign-in but before the section opens, so the downlink list
        // loads it. It is a device the test expects to have no DevEUI. The test treats its card as
        // index 0 and the next device's card as index 1.
        state.devices += StubDevice("aaa-bez-eui", "sklad", "pulse", null, 99, 0.0, 0, 1.0, now(), null, "Bez EUI", "pulse",
            null, null, null, 15, null, false, null, emptyList())
        // The event count is taken first, so the final assertion proves that neither attempt
        // logged a downlink.
        val events = state.events.size
        ui.openSection("Administrace").waitFor("Downlinky").click("Downlinky").waitFor("aaa-bez-eui")
        // Without a DevEUI the send must stop before the confirmation dialog appears.
        ui.clickAt("Odeslat downlink", 0).idle(200)
        assertTrue(ui.has("Zařízení nemá DevEUI") && !ui.has("Odeslat downlink?"))
        // A non-numeric interval gets through the dialog but is expected to fail on send with a
        // missing-value error.
        ui.type("Interval (min)", "abc", 1).clickAt("Odeslat downlink", 1).waitFor("Odeslat downlink?")
        ui.click("Odeslat").waitFor("Chybí hodnota minutes.")
        assertTrue(ui.has("Uložení se nepodařilo"))
        assertEquals(events, state.events.size)
    }

    @Test
    fun archivesRestoresAndDeletesAfterPhrase() {
        val ui = admin("Archiv").waitFor("Archiv je prázdný")
        // Archiving and restoring each go through a confirmation dialog, and the archived flag in
        // the server state is checked after each step.
        ui.click("Archivovat bránu").waitFor("Archivovat?").click("Archivovat").waitFor("Brána kotelna archivována")
        assertTrue(state.gateway("kotelna")!!.archived)
        ui.waitFor("Obnovit z archivu").click("Obnovit z archivu").waitFor("Obnovit z archivu?").click("Obnovit").waitFor("Brána kotelna obnovena")
        assertFalse(state.gateway("kotelna")!!.archived)
        ui.waitFor("Archiv je prázdný").click("Archivovat zařízení").click("Archivovat").waitFor("Zařízení impulzy-sklad archivováno")
        ui.waitFor("Trvale smazat").click("Trvale smazat").waitFor("Trvale smazat?")
        // Permanent deletion needs ADMIN_DELETE_PHRASE typed into the confirmation field before
        // Smazat removes the device from the server state.
        ui.type("Potvrzení", ADMIN_DELETE_PHRASE).click("Smazat").waitFor("Zařízení impulzy-sklad trvale smazáno")
        assertTrue(state.devices.none { it.id == "impulzy-sklad" })
    }

    @Test
    fun feedbackSwitchesAreStoredAndTestNotificationPosts() {
        val ui = admin("Odezva").waitFor("Otestovat odezvu")
        val context: Context = ui.activity
        // The assertion expects one click on each switch to turn both off in the stored
        // notification settings.
        ui.click("Zvuk").click("Vibrace")
        assertFalse(NotificationSettings.soundEnabled(context) || NotificationSettings.vibrationEnabled(context))
        // The notification permission is granted through Robolectric's shadow first, so posting is
        // allowed. Exactly one notification, on channel lrw_warning, is then expected.
        shadowOf(ui.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ui.click("Otestovat odezvu")
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("lrw_warning"), posted.map { it.channelId })
    }
}
