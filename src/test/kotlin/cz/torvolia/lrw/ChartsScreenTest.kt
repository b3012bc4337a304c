/*
 * Walks the Grafy section's three steps (gateway, device, metric), checks the chart and the
 * records table against numbers the test server itself computes, and tests the pure functions
 * chartMetrics and chartRange. Expected counts and values come from TestServer.stub.state.rows and
 * reading over the same span the screen reports, so the checks hold however the seed moves with
 * the clock. epoch turns the screen's local "yyyy-MM-dd HH:mm:ss" strings into epoch seconds in
 * the system zone for those queries. The tall window lets the lazy list compose every card, so no
 * scrolling is needed.
 */
package cz.torvolia.lrw

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cz.torvolia.lrw.data.DeviceDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale

/** A tall window, so the lazy list composes every card of the chart step. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class ChartsScreenTest {
    @After
    fun close() = closeLaunched()

    private fun charts(): Ui = loginMain().openSection("Grafy").waitFor("sklad")
    private fun device(id: String) = TestServer.stub.state.devices.first { it.id == id }
    /**
     * Replacing the space with T makes ISO text for LocalDateTime.parse: "2025-03-10 12:30:05"
     * becomes 2025-03-10T12:30:05, then zoned to the system default.
     */
    private fun epoch(time: String) = LocalDateTime.parse(time.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toEpochSecond()

    /** Clicks the [n]-th node showing exactly [text] (the Od and Do pickers offer the same days). */
    private fun Ui.clickNth(text: String, n: Int): Ui {
        // Matches whole text entries, not substrings; n picks among equal matches in nodes()
        // order, 0 for the Od picker and 1 for Do.
        var node = nodes().filter { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }[n]
        // The text may sit on a child of the clickable element, so this walks up to the first
        // ancestor with OnClick; with no such ancestor, parent!! throws.
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!()
        return idle()
    }

    @Test
    fun wizardOffersEachDevicesOwnMetricsAndBackRowsStepBack() {
        val ui = charts().click("kotelna").waitFor("Zpět na brány")
        // The kotelna gateway does not list vodarna's water meter.
        assertFalse(ui.has("Vodoměr vstup"))
        ui.click("Teplota a vlhkost kotelna").waitFor("Zpět na zařízení")
        // Each device offers only its own metrics: the humidity sensor has Vlhkost but no PT1000
        // temperature.
        assertTrue(ui.has("Vlhkost") && !ui.has("Teplota PT1000"))
        ui.click("Zpět na zařízení").waitFor("Zpět na brány").click("Výstup topné vody").waitFor("Zpět na zařízení")
        assertTrue(ui.has("Teplota PT1000") && !ui.has("Vlhkost"))
        // " bodů • " shows only in the chart footer once points have loaded.
        ui.click("Teplota PT1000").waitFor("Zpět na veličiny").waitFor(" bodů • ")
        assertTrue(ui.has("kotelna • pt1000-vystup • Teplota PT1000"))
        ui.click("Zpět na veličiny").waitFor("Zpět na zařízení").click("Zpět na zařízení").waitFor("Zpět na brány")
            .click("Zpět na brány").waitFor("ze které chceš zobrazit graf")
        assertTrue(ui.has("vodarna"))
    }

    @Test
    fun chartShowsTheServersPointsAnEmptyRangeAndAnError() {
        val ui = charts().click("kotelna").click("Teplota a vlhkost kotelna").waitFor("Zpět na zařízení")
            .click("Teplota").waitFor(" bodů • ")
        val footer = ui.texts().first { it.contains(" bodů • ") }
        // A footer "N bodů • A – B" yields A and B: the text after the first " • ", split on " –
        // ".
        val (first, last) = footer.substringAfter(" • ").split(" – ")
        val d = device("th-kotelna")
        // The count must equal the rows the stub holds for the span the footer names.
        assertTrue(footer.startsWith("${TestServer.stub.state.rows(d, epoch(first), epoch(last)).size} bodů"))
        val value = TestServer.stub.state.reading(d, epoch(last))["temperature"] as Double
        // Czech formatting uses a decimal comma, and ",0 " is dropped: 21.0 becomes "21 °C" while
        // 21.5 stays "21,5 °C".
        assertTrue(ui.has(String.format(Locale.forLanguageTag("cs-CZ"), "%.1f °C", value).replace(",0 ", " ")))

        // Sklad's sensor went silent 52 h ago: nothing in 24 hours, points over 7 days.
        ui.click("Zpět na veličiny").click("Zpět na zařízení").click("Zpět na brány").click("sklad")
            .click("Teplota a vlhkost sklad").click("Teplota").waitFor("V tomto období nejsou žádné hodnoty.")
        // Both empty messages must show for 24 hours before 7 dní reaches the older points.
        ui.waitFor("V tomto období nejsou žádné záznamy.").click("7 dní").waitFor(" bodů • ")

        TestServer.stub.reset() // the server forgets the session
        ui.click("Obnovit graf").waitFor("Graf se nepodařilo načíst")
    }

    @Test
    fun recordsPageWithinTotalPagesAndRestartAtPageOne() {
        // LocalDate.toString gives the ISO day, e.g. "2025-03-09", the text the pickers show.
        val day = LocalDate.now().minusDays(1).toString()
        val ui = charts().click("vodarna").click("Vodoměr vstup").waitFor("Zpět na zařízení").click("Stav měřidla").waitFor("Zpět na veličiny")
        // Picking the same day in both pickers makes a one-day range; "25" sets the page size.
        ui.click("Vlastní").clickNth(day, 0).clickNth(day, 1).click("25")
        val total = TestServer.stub.state.rows(device("vodomer-vstup"), epoch("$day 00:00:00"), epoch("$day 23:59:59")).size
        // Ceiling division: 60 rows give (60 + 24) / 25 = 3 pages.
        val pages = (total + 24) / 25
        ui.waitFor("Celkem $total záznamů").waitFor("Strana 1 / $pages")
        for (p in 2..pages) ui.click("Další").waitFor("Strana $p / $pages")
        // The last page holds total − 25 × (pages − 1) rows, 10 for 60; a row is an entry starting
        // with the day and 19 characters long, the length of "yyyy-MM-dd HH:mm:ss".
        assertEquals(total - 25 * (pages - 1), ui.texts().count { it.startsWith("$day ") && it.length == 19 })
        // Další on the last page must not move past it.
        ui.click("Další").idle(200)
        assertTrue(ui.has("Strana $pages / $pages"))
        ui.click("Předchozí").waitFor("Strana ${pages - 1} / $pages")
        // A new page size restarts at page 1 with the page count recomputed: 60 rows at 10 per
        // page give 6.
        ui.click("10").waitFor("Strana 1 / ${(total + 9) / 10}").click("Další").waitFor("Strana 2 /")
        ui.click("7 dní").waitFor("Strana 1 /")
    }

    @Test
    fun metricsAreTheDevicesOwnAndRangesBecomeServerTimes() {
        val meter = DeviceDto(temperature = 4.0, pulses = 12.0, meter_unit = "m³", snr = 7.0)
        assertEquals(listOf("temperature", "meter_value", "snr"), chartMetrics(meter).map { it.key })
        assertEquals("m³", chartMetrics(meter)[1].unit)
        val now = LocalDateTime.of(2025, 3, 10, 12, 30, 5)
        // Preset ranges set only the start, counted back from now: 30 days before 2025-03-10 is
        // 2025-02-08.
        assertEquals("2025-03-09 12:30:05" to "", chartRange("24h", "", "", now))
        assertEquals("2025-02-08 12:30:05" to "", chartRange("30d", "", "", now))
        // A custom range runs from the start of the Od day to the last second of the Do day; an
        // empty Od gives an empty start.
        assertEquals("2025-03-01 00:00:00" to "2025-03-02 23:59:59", chartRange("custom", "2025-03-01", "2025-03-02", now))
        assertEquals("" to "2025-03-02 23:59:59", chartRange("custom", "", "2025-03-02", now))
    }
}
