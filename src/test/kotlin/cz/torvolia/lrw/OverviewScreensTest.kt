/*
 * Checks the overview tiles, the devices wizard with its search, resolving alarms, and the event
 * history against the seeded test server, and tests meterReadout directly. Effects on the server
 * are read back from TestServer.stub.state, and failures are forced by changing that state under a
 * running screen: marking an alarm resolved or clearing the sessions.
 */
package cz.torvolia.lrw

import cz.torvolia.lrw.data.DeviceDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class OverviewScreensTest {
    @After
    fun close() = closeLaunched()

    /**
     * The stored ids are Long; a literal such as 101 passed here becomes Long, so the comparison
     * can match.
     */
    private fun alarmStatus(id: Long) = TestServer.stub.state.alarms.first { it["id"] == id }["status"]

    @Test
    fun overviewShowsTilesAveragesAndDevices() {
        val ui = loginMain().waitFor("Kritické alarmy")
        // Seed: 9 devices, 3 of them silent for over a day, 1 critical alarm.
        listOf("Zařízení", "Online", "Offline", "Průměrná baterie", "Poslední data", "Teplota a vlhkost kotelna")
            .forEach { assertTrue(it, ui.has(it)) }
        // 9 devices, 6 online, 3 offline, 1 critical alarm.
        assertTrue(ui.texts().containsAll(listOf("9", "6", "3", "1")))
    }

    @Test
    fun devicesWizardSearchesOpensGatewayAndDevice() {
        val ui = loginMain().openSection("Zařízení").waitFor("1. Brána")
        assertTrue(ui.texts().containsAll(listOf("kotelna", "vodarna", "sklad")))
        ui.input("Hledat bránu nebo zařízení", "neexistuje").waitFor("Nic nenalezeno")
        // "plyn" matches only within vodarna, so kotelna drops out of the list.
        ui.input("Hledat bránu nebo zařízení", "plyn").waitGone("Nic nenalezeno")
        assertTrue("vodarna" in ui.texts() && "kotelna" !in ui.texts())
        ui.click("vodarna").waitFor("2. Zařízení")
        assertTrue(ui.has("Kyslík v nádrži") && ui.has("Teplota a vlhkost čerpadla"))
        ui.click("Vodoměr vstup").waitFor("Impulzy")
        assertTrue(ui.has("m³") && ui.has("Baterie"))
        // The search inside a gateway filters its devices: "kyslík" hides the water meter.
        ui.input("Hledat zařízení v bráně", "kyslík").waitGone("Vodoměr vstup")
        ui.click("Zpět na brány").waitFor("1. Brána")
        assertTrue("sklad" in ui.texts())
    }

    @Test
    fun alarmResolvedOneAndAllThenGoneOnReload() {
        val ui = loginMain().openSection("Alarmy").waitFor("Kyslík pod limitem")
        // The first Vymazat belongs to alarm 101.
        ui.click("Vymazat").waitGone("Kyslík pod limitem")
        assertEquals("resolved", alarmStatus(101))
        assertTrue(ui.has("Zařízení neodpovídá"))
        ui.click("Vymazat všechny alarmy").waitFor("Žádné alarmy")
        // Clearing all marks every remaining alarm resolved on the server.
        assertTrue(listOf(102L, 103L, 104L).all { alarmStatus(it) == "resolved" })
    }

    @Test
    fun alarmAlreadyGoneOnServerShowsFailure() {
        val ui = loginMain().openSection("Alarmy").waitFor("Kyslík pod limitem")
        // 101L rather than 101: the map holds Long ids, and a boxed Int would never equal them.
        TestServer.stub.state.alarms.first { it["id"] == 101L }["status"] = "resolved"
        // The server refuses to clear an alarm already resolved, so the row stays.
        ui.click("Vymazat").waitFor("Vymazání se nepodařilo")
        assertTrue(ui.has("Kyslík pod limitem"))
    }

    @Test
    fun eventsShowHistoryAndCounts() {
        val ui = loginMain().openSection("Události").waitFor("Downlink set_interval")
        assertTrue(ui.has("Celkem") && ui.has("Downlinky") && ui.has("fPort 10"))
        assertTrue(ui.texts().containsAll(listOf("4", "1")))
    }

    @Test
    fun eventsLoadFailureShowsMessage() {
        val ui = loginMain()
        // With the sessions cleared before the section opens, its first load fails.
        TestServer.stub.state.sessions.clear()
        ui.openSection("Události").waitFor("Události se nepodařilo načíst")
        assertFalse(ui.has("Downlink set_interval"))
    }

    @Test
    fun meterReadoutScalesPulsesAndPadsDigits() {
        // 183 450 × 0.01 = 1 834.50: "1834" padded to six digits gives "001834", and the decimals
        // give "50".
        val water = meterReadout(DeviceDto(pulses = 183_450.0, pulse_factor = 0.01, meter_decimals = 2))!!
        assertEquals("001834".toList(), water.integerDigits)
        assertEquals("50", water.decimalDigits)
        // Without factor and decimals: factor 1, three places.
        val plain = meterReadout(DeviceDto(pulses = 7.0))!!
        // 7 × 1 = 7, padded to "000007" with three zero decimals.
        assertEquals("000007".toList(), plain.integerDigits)
        assertEquals("000", plain.decimalDigits)
        // No pulses means no meter readout.
        assertNull(meterReadout(DeviceDto(temperature = 20.0)))
    }
}
