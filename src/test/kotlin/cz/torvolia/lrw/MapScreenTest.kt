/*
 * Checks the Mapa section: the gateway step with per-gateway counts, one gateway's topology, a
 * node's detail, and the pure functions signalScore and mapNodeColor. Native graphics mode makes
 * the topology really draw, and one test saves a screenshot of it to target/map-topology.png.
 * Archiving gateways or devices in the stub's state and pressing Obnovit data reaches the empty
 * cases without a new login.
 */
package cz.torvolia.lrw

import androidx.compose.ui.graphics.Color
import cz.torvolia.lrw.data.DeviceDto
import cz.torvolia.lrw.ui.lrwGreen
import cz.torvolia.lrw.ui.lrwMuted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapScreenTest {
    /** The topology's pulse never ends: from then on frames come only as the clock moves, or idling would never finish. */
    private fun map(): Ui = loginMain().openSection("Mapa").waitFor("Brány: 3").also {
        ShadowChoreographer.setPaused(true)
        // 16 ms per frame: each frame waits for the clock to move that far.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    @After
    fun close() = closeLaunched()

    @Test
    fun gatewayStepListsEachGatewayAndNoDataWithoutDevices() {
        val ui = map()
        assertTrue(ui.has("Brány: 3 • Zařízení: 9"))
        // 3 + 0, 3 + 1 and 0 + 2 devices add up to the 9 in the header.
        assertTrue(ui.has("3 online • 0 offline") && ui.has("3 online • 1 offline") && ui.has("0 online • 2 offline"))
        assertFalse(ui.has("Žádná data"))
        // Archiving every gateway on the server makes the reload show zero counts.
        TestServer.stub.state.gateways.forEach { it.archived = true }
        ui.click("Obnovit data").waitFor("Žádná data")
        assertTrue(ui.has("Brány: 0 • Zařízení: 0"))
    }

    @Test
    fun topologyStepShowsTheGatewaysNodesAndBackReturns() {
        val ui = map().click("sklad").waitFor("Zpět na brány")
        assertTrue(ui.has("sklad • Zařízení: 2") && ui.has("Topologie brány sklad"))
        assertEquals(2, ui.texts().count { it == "offline" } - 1) // the legend's "offline" besides each node's chip
        ui.click("Zpět na brány").waitFor("Vyber bránu pro zobrazení topologie").click("vodarna").waitFor("Topologie brány vodarna")
        assertTrue(ui.has("Kyslík v nádrži") && ui.has("Teplota a vlhkost čerpadla"))
        // 500 ms of idling lets the drawing advance before the capture.
        ui.idle(500).png(File("target/map-topology.png"))
        TestServer.stub.state.devices.filter { it.applicationId == "vodarna" }.forEach { it.archived = true }
        ui.click("Obnovit data").waitFor("Bez zařízení")
    }

    @Test
    fun tappedNodeOpensItsDetailUntilClosed() {
        val ui = map().click("kotelna").waitFor("Zpět na brány").click("Kyslík spaliny").waitFor("Detail uzlu")
        // The node's name must be the text straight after "Detail uzlu", i.e. the detail belongs
        // to the tapped node.
        assertTrue(ui.has("Zavřít detail") && ui.texts().let { it[it.indexOf("Detail uzlu") + 1] == "Kyslík spaliny" })
        ui.click("Zavřít detail").waitGone("Detail uzlu")
    }

    @Test
    fun signalGradesNodeColours() {
        assertEquals(100, signalScore(-60.0, 12.0))
        assertEquals(0, signalScore(-130.0, -20.0))
        // With the SNR missing, the RSSI part alone gives the score.
        assertEquals(50, signalScore(-95.0, null))
        assertEquals(60, signalScore(-95.0, 2.5)) // mean of 50 and 70
        // With neither reading there is no score at all.
        assertNull(signalScore(null, null))
        val online = DeviceDto(is_online = true)
        assertEquals(lrwGreen, mapNodeColor(online, 70))
        // Scores 40 and 39 fall on opposite sides of a threshold and get different colours.
        assertEquals(Color(0xFFC2410C), mapNodeColor(online, 40))
        assertEquals(Color(0xFFA41D1D), mapNodeColor(online, 39))
        assertEquals(lrwMuted, mapNodeColor(online, null))
        // An offline device gets its own colour even with a perfect score.
        assertEquals(Color(0xFF94A3B8), mapNodeColor(DeviceDto(is_online = false), 100))
    }
}
