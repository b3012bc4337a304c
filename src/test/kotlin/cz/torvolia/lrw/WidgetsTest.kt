/*
 * Tests the three home-screen widget providers and their configuration activity against the stub
 * server: widgets are placed through Robolectric's shadow AppWidgetManager and their RemoteViews
 * read back as views. Widget data arrives asynchronously, so waitText polls the main looper on the
 * wall clock until a text appears. Each test starts from a reset seed, and stubDown shows what
 * widgets and the setup screen draw when the server refuses connections.
 */
package cz.torvolia.lrw

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * The providers keep per-widget choices in this file, under keys such as device_<id> and
     * gateway_<id>, as the tests below read them.
     */
    private val prefs get() = app.getSharedPreferences("lrw_live_widget_config", Context.MODE_PRIVATE)

    @Before
    fun seed() {
        TestServer.reset()
    }

    /**
     * getViewFor gives the view Robolectric built from the widget's latest RemoteViews; the !!
     * fails the test at once if the view id is missing.
     */
    private fun text(id: Int, view: Int) = widgets.getViewFor(id).findViewById<TextView>(view)!!.text.toString()

    /** Idles the main looper until the widget's text [view] contains [expected]. */
    private fun waitText(id: Int, view: Int, expected: String): String {
        // Unlike Ui.waitUntil, this only runs work already due without advancing the looper clock,
        // so it waits on background work rather than delayed posts, giving up after 15 real
        // seconds.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val shown = text(id, view)
            if (expected in shown) return shown
            if (System.currentTimeMillis() > end) throw AssertionError("widget shows \"$shown\", not \"$expected\"")
            Thread.sleep(20)
        }
    }

    /** A widget placed by the host (onUpdate runs), with a choice stored before its data arrives. */
    private fun place(cls: Class<out AppWidgetProvider>, gateway: String? = null, device: String? = null): Int =
        widgets.createWidget(cls, R.layout.widget_lrw_live_overview).also { saveWidgetSelection(app, it, gateway, device) }

    private fun configure(provider: Class<out AppWidgetProvider>): Pair<Int, Ui> {
        // Any id works since each test gets a fresh shadow manager; binding it to the provider is
        // what lets the configuration activity tell whether a gateway or a device is being chosen.
        val id = 40
        widgets.addBoundWidget(id, AppWidgetProviderInfo().apply { this.provider = ComponentName(app, provider) })
        val intent = Intent(app, LrwLiveWidgetConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        return id to launch(LrwLiveWidgetConfigActivity::class.java, intent)
    }

    /**
     * The shadow keeps the code passed to setResult, which the tests compare with RESULT_OK or
     * RESULT_CANCELED.
     */
    private fun result(ui: Ui) = shadowOf(ui.activity).resultCode

    @Test
    fun overviewWidgetDrawsLoadingThenLiveCounts() {
        val id = place(LrwLiveWidgetProvider::class.java)
        // The first draw comes from onUpdate before any data, so the loading text is asserted
        // without waiting.
        assertEquals("Obnovuji aktuální stav", text(id, R.id.widget_summary))
        // These counts come from the stub's seed: 2 of 3 gateways and 6 of 9 devices are online
        // there.
        waitText(id, R.id.widget_summary, "2/3 bran • 6/9 zařízení")
        assertEquals("6/9 online", text(id, R.id.widget_value))
        assertEquals("stav", text(id, R.id.widget_status))
        assertTrue(text(id, R.id.widget_footer).startsWith("Aktualizováno"))
    }

    @Test
    fun failedRefreshDrawsCachedGatewayAsStale() {
        val id = place(LrwLiveGatewayWidgetProvider::class.java, gateway = "sklad")
        waitText(id, R.id.widget_title, "Sklad Sever")
        assertEquals("offline", text(id, R.id.widget_status))
        assertEquals("0/2 online", text(id, R.id.widget_value))
        // The gateway was drawn with real data first, so with the server down the refresh keeps
        // the cached name while status and footer change.
        stubDown {
            // onReceive is called directly with ACTION_REFRESH_WIDGET, with no broadcast or intent
            // filter involved.
            LrwLiveGatewayWidgetProvider().onReceive(app, Intent(ACTION_REFRESH_WIDGET))
            waitText(id, R.id.widget_footer, "Starší data • připojení není připravené")
        }
        assertEquals("čeká", text(id, R.id.widget_status))
        assertEquals("Sklad Sever", text(id, R.id.widget_title))
    }

    @Test
    fun failedFetchWithoutCacheDrawsError() {
        stubDown {
            // Placed while the stub is down, so no cached data exists and the error state is
            // drawn.
            val id = place(LrwLiveDeviceWidgetProvider::class.java)
            waitText(id, R.id.widget_status, "chyba")
            assertEquals("připojení není připravené", text(id, R.id.widget_summary))
            assertEquals("Bez dat", text(id, R.id.widget_device))
        }
    }

    @Test
    fun setupStoresDeviceAndDrawsWidgetThenRemovalClearsIt() {
        val (id, ui) = configure(LrwLiveDeviceWidgetProvider::class.java)
        // Each waitFor guards the next click, since click fails at once when its text is not yet
        // on screen.
        ui.waitFor("Kotelna Hradec").click("Další").waitFor("Vodárna Jih").click("Zobrazit zařízení")
        ui.waitFor("Vyber zařízení").click("Další").waitFor("Plynoměr kotel").click("Další").waitFor("Kyslík v nádrži").click("Vybrat zařízení")
        assertEquals(Activity.RESULT_OK, result(ui))
        assertTrue(ui.activity.isFinishing)
        waitText(id, R.id.widget_device, "Kyslík v nádrži")
        assertEquals("Vodárna Jih", text(id, R.id.widget_title))
        assertEquals("LIVE", text(id, R.id.widget_status))
        // onDeleted is called directly, as the host would on removal, and must drop the stored
        // device choice.
        LrwLiveDeviceWidgetProvider().onDeleted(app, intArrayOf(id))
        assertFalse(prefs.contains("device_$id"))
    }

    @Test
    fun setupCancelLeavesWidgetUnplaced() {
        val (_, ui) = configure(LrwLiveGatewayWidgetProvider::class.java)
        // A configuration activity that ends with RESULT_CANCELED tells the widget host to discard
        // the bound widget.
        ui.waitFor("Vybrat bránu").click("Zrušit")
        assertEquals(Activity.RESULT_CANCELED, result(ui))
        assertTrue(ui.activity.isFinishing)
    }

    @Test
    fun setupAfterLoadFailureStillPlacesWidget() {
        stubDown {
            val (id, ui) = configure(LrwLiveGatewayWidgetProvider::class.java)
            ui.waitFor("Data se nepodařilo načíst").click("Přesto nastavit widget")
            assertEquals(Activity.RESULT_OK, result(ui))
            // The key is written even after the failed load: getString returns the stored empty
            // string instead of the null default.
            assertEquals("", prefs.getString("gateway_$id", null))
        }
    }
}
