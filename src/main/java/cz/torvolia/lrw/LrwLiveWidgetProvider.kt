/*
 * Builds and refreshes the RemoteViews of three home-screen widget kinds (overview, gateway,
 * device) from a live JSON feed. updateWidgets first shows a loading layout, then fetches on an IO
 * coroutine. Back on the main thread it caches a successful response in SharedPreferences and
 * renders each widget from fresh data, from the cached copy with a stale note, or as an error
 * layout. Per-widget gateway and device keys, saved by the config screen in the same preferences
 * file, steer selectGateway and selectDeviceForWidget; without them, both pick the most active
 * item. When effects are enabled, device widgets get a one-shot wave-tick alarm, and
 * updateWidgetEffectFrames cycles their signal-wave image with partial updates.
 */
package cz.torvolia.lrw

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import cz.torvolia.lrw.data.LiveDeviceDto
import cz.torvolia.lrw.data.LiveGatewayDto
import cz.torvolia.lrw.data.LiveResponse

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Provider bound to Overview mode. providerClassForMode maps Overview to this class, and
 * widgetModeFromProviderName falls back to Overview for its name.
 */
class LrwLiveWidgetProvider : BaseLrwLiveWidgetProvider(WidgetMode.Overview)

/**
 * Action carried by each refresh button's broadcast, which targets that widget's own provider
 * class.
 */
const val ACTION_REFRESH_WIDGET = "cz.torvolia.lrw.live.ACTION_REFRESH_WIDGET"
/**
 * Action of the alarm broadcast sent to the device provider to advance the wave animation.
 */
internal const val ACTION_WIDGET_WAVE_TICK = "cz.torvolia.lrw.live.ACTION_WIDGET_WAVE_TICK"
/**
 * Delay between scheduling and firing of the next wave-frame alarm.
 */
private const val WAVE_TICK_MS = 950L
/**
 * Last shown wave frame (0..2), shared by every device widget.
 */
private const val KEY_WAVE_FRAME = "wave_frame"
/**
 * Window in which a throttled refreshAllLiveWidgets call does nothing after the previous refresh.
 */
private const val WAKE_REFRESH_THROTTLE_MS = 60_000L
private const val KEY_LAST_WAKE_REFRESH = "last_wake_refresh"
/**
 * Selection keys are this prefix plus the widget id, e.g. "device_42"; the gateway prefix works
 * the same way.
 */
private const val KEY_DEVICE_PREFIX = "device_"
private const val KEY_GATEWAY_PREFIX = "gateway_"
/**
 * JSON of the last successful response, used for the stale fallback and for wave frames.
 */
private const val KEY_LAST_LIVE_JSON = "last_live_json"
private const val WIDGET_PREFS = "lrw_live_widget_config"
/**
 * Refreshes the given widgets of one mode: loading views now, network result later. An empty id
 * array returns before any work is done.
 */
internal fun updateWidgets(
    context: Context,
    mode: WidgetMode,
    providerClass: Class<out AppWidgetProvider>,
    ids: IntArray
) {
    if (ids.isEmpty()) return

    // The application context is used because the coroutine keeps using it after the caller
    // returns.
    val appContext = context.applicationContext
    val manager = AppWidgetManager.getInstance(appContext)

    // Every widget switches to the loading layout before the fetch starts.
    ids.forEach { id ->
        manager.updateAppWidget(id, loadingViews(appContext, mode, providerClass))
    }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    scope.launch {
        // Any exception from the fetch is captured in the result instead of ending the coroutine.
        val result = runCatching { fetchPublicLiveOverview() }

        // Preferences and widget updates happen on the main dispatcher after the IO work.
        withContext(Dispatchers.Main) {
            if (result.isSuccess) {
                cacheLiveWidgetData(appContext, result.getOrThrow())
            }

            // The cache is read only when the fetch failed. It is null if nothing was ever cached
            // or the stored JSON no longer parses.
            val staleData = if (result.isFailure) cachedLiveWidgetData(appContext) else null
            // Null on success, so dataViews then uses the fresh-data footer.
            val staleMessage = result.exceptionOrNull()?.let { friendlyErrorMessage(it.message) }

            ids.forEach { id ->
                val views = when {
                    result.isSuccess -> dataViews(
                        context = appContext,
                        mode = mode,
                        providerClass = providerClass,
                        appWidgetId = id,
                        data = result.getOrThrow()
                    )
                    staleData != null -> dataViews(
                        context = appContext,
                        mode = mode,
                        providerClass = providerClass,
                        appWidgetId = id,
                        data = staleData,
                        staleMessage = staleMessage
                    )
                    else -> errorViews(
                        context = appContext,
                        mode = mode,
                        providerClass = providerClass,
                        message = staleMessage ?: "Data nelze nacist"
                    )
                }
                manager.updateAppWidget(id, views)
            }
            // Only device widgets animate, and only when the effects flag is on.
            if (mode == WidgetMode.Device && BuildConfig.LIVE_WIDGET_EFFECTS) scheduleNextWidgetWaveTick(appContext)
        }
    }
}

/**
 * Refreshes one widget of a known mode, used right after configuration.
 */
fun updateSingleLiveWidget(context: Context, mode: WidgetMode, appWidgetId: Int) {
    updateWidgets(
        context = context,
        mode = mode,
        providerClass = providerClassForMode(mode),
        ids = intArrayOf(appWidgetId)
    )
}
/**
 * Refreshes every placed widget of every mode. With throttle set, a call within 60 s of the stored
 * timestamp returns: a call at +30 s is skipped, one at +60 s proceeds. The timestamp is written
 * on every call that passes, including unthrottled ones, so those restart the window too.
 */
fun refreshAllLiveWidgets(context: Context, throttle: Boolean) {
    val appContext = context.applicationContext
    val prefs = appContext.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
    val nowMs = System.currentTimeMillis()
    if (throttle && nowMs - prefs.getLong(KEY_LAST_WAKE_REFRESH, 0L) < WAKE_REFRESH_THROTTLE_MS) return
    prefs.edit().putLong(KEY_LAST_WAKE_REFRESH, nowMs).apply()
    val manager = AppWidgetManager.getInstance(appContext)
    // Each mode has its own provider class, so the placed ids are looked up per mode.
    for (mode in WidgetMode.entries) {
        val providerClass = providerClassForMode(mode)
        val ids = manager.getAppWidgetIds(ComponentName(appContext, providerClass))
        if (ids.isNotEmpty()) updateWidgets(appContext, mode, providerClass, ids)
    }
}
/**
 * Draws every widget from data that was already fetched, with no loading state or network call. It
 * caches the data first, so later stale fallbacks and wave frames see it.
 */
fun renderAllLiveWidgetsFromData(context: Context, data: LiveResponse) {
    val appContext = context.applicationContext
    cacheLiveWidgetData(appContext, data)
    val manager = AppWidgetManager.getInstance(appContext)
    for (mode in WidgetMode.entries) {
        val providerClass = providerClassForMode(mode)
        val ids = manager.getAppWidgetIds(ComponentName(appContext, providerClass))
        ids.forEach { appWidgetId ->
            manager.updateAppWidget(
                appWidgetId,
                dataViews(
                    context = appContext,
                    mode = mode,
                    providerClass = providerClass,
                    appWidgetId = appWidgetId,
                    data = data
                )
            )
        }
        if (mode == WidgetMode.Device && BuildConfig.LIVE_WIDGET_EFFECTS && ids.isNotEmpty()) {
            scheduleNextWidgetWaveTick(appContext)
        }
    }
}

/**
 * Every full layout starts here: tapping the root opens the app, and the refresh button broadcasts
 * ACTION_REFRESH_WIDGET to the given provider.
 */
private fun baseViews(
    context: Context,
    providerClass: Class<out AppWidgetProvider>
): RemoteViews = RemoteViews(context.packageName, R.layout.widget_lrw_live_overview).apply {
    setOnClickPendingIntent(R.id.widget_root, openAppIntent(context))
    setOnClickPendingIntent(R.id.widget_refresh, refreshIntent(context, providerClass))
}

/**
 * Does nothing when effects are off. pulse follows the parity of the current second: at 12_345_678
 * ms, 12_345 is odd, so pulse is false. Renders about a second apart therefore alternate
 * drawables.
 */
private fun applyWidgetVisualState(views: RemoteViews, state: WidgetVisualState) {
    if (!BuildConfig.LIVE_WIDGET_EFFECTS) return
    val pulse = (System.currentTimeMillis() / 1_000L) % 2L == 0L
    val rootBg = when (state) {
        WidgetVisualState.Offline -> if (pulse) R.drawable.widget_lrw_live_bg_offline_pulse else R.drawable.widget_lrw_live_bg_offline
        else -> R.drawable.widget_lrw_live_bg
    }
    val chipBg = when (state) {
        WidgetVisualState.Loading -> R.drawable.widget_lrw_live_chip_pulse
        WidgetVisualState.Live -> if (pulse) R.drawable.widget_lrw_live_chip_pulse else R.drawable.widget_lrw_live_chip
        WidgetVisualState.Offline -> if (pulse) R.drawable.widget_lrw_live_chip_offline_pulse else R.drawable.widget_lrw_live_chip_error
        WidgetVisualState.Error -> R.drawable.widget_lrw_live_chip_error
        WidgetVisualState.Stale -> R.drawable.widget_lrw_live_chip_stale
    }
    val buttonBg = when (state) {
        WidgetVisualState.Loading -> R.drawable.widget_lrw_live_button_pulse
        WidgetVisualState.Live -> if (pulse) R.drawable.widget_lrw_live_button_pulse else R.drawable.widget_lrw_live_button
        WidgetVisualState.Offline -> R.drawable.widget_lrw_live_button_error
        WidgetVisualState.Error -> R.drawable.widget_lrw_live_button_error
        WidgetVisualState.Stale -> R.drawable.widget_lrw_live_button_pulse
    }
    val statusColor = when (state) {
        WidgetVisualState.Error, WidgetVisualState.Offline -> Color.parseColor("#B91C1C")
        WidgetVisualState.Stale -> Color.parseColor("#8A6A00")
        else -> Color.parseColor("#008C14")
    }
    views.setInt(R.id.widget_root, "setBackgroundResource", rootBg)
    views.setInt(R.id.widget_status, "setBackgroundResource", chipBg)
    views.setInt(R.id.widget_refresh, "setBackgroundResource", buttonBg)
    views.setTextColor(R.id.widget_status, statusColor)
    // In the Live state the gateway image is dimmed to alpha 232 on non-pulse seconds; otherwise
    // it is fully opaque at 255.
    views.setInt(R.id.widget_gateway_image, "setAlpha", if (!pulse && state == WidgetVisualState.Live) 232 else 255)
}

/**
 * Advances the shared wave frame once per call for all ids: a stored 2 becomes (2+1)%3 = 0, which
 * shows waves_1. Selection comes from cached data only. Offline devices hide the waves, and
 * anything else, including no cache, shows them. partiallyUpdateAppWidget changes only the views
 * set here and keeps the rest of the widget.
 */
internal fun updateWidgetEffectFrames(
    context: Context,
    manager: AppWidgetManager,
    ids: IntArray
) {
    if (ids.isEmpty() || !BuildConfig.LIVE_WIDGET_EFFECTS) return
    val prefs = context.applicationContext.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
    val frame = (prefs.getInt(KEY_WAVE_FRAME, 0) + 1) % 3
    prefs.edit().putInt(KEY_WAVE_FRAME, frame).apply()
    val waveRes = when (frame) {
        0 -> R.drawable.widget_tx_waves_1
        1 -> R.drawable.widget_tx_waves_2
        else -> R.drawable.widget_tx_waves_3
    }
    val data = cachedLiveWidgetData(context)
    ids.forEach { appWidgetId ->
        val selectedDevice = data?.let { cached ->
            val selectedGateway = selectGateway(cached.gateways, selectedGatewayKey(context, appWidgetId))
            selectDeviceForWidget(cached.gateways, selectedGateway, selectedDeviceKey(context, appWidgetId))
        }
        val views = RemoteViews(context.packageName, R.layout.widget_lrw_live_overview)
        if (selectedDevice != null && !selectedDevice.online) {
            views.setViewVisibility(R.id.widget_signal_waves, View.GONE)
            applyWidgetVisualState(views, WidgetVisualState.Offline)
        } else {
            views.setViewVisibility(R.id.widget_signal_waves, View.VISIBLE)
            views.setImageViewResource(R.id.widget_signal_waves, waveRes)
            applyWidgetVisualState(views, WidgetVisualState.Live)
        }
        manager.partiallyUpdateAppWidget(appWidgetId, views)
    }
}

/**
 * Schedules nothing unless device widgets exist. The alarm is a one-shot RTC alarm about 950 ms
 * ahead, and it does not wake the device. It reuses the same PendingIntent, so a new set replaces
 * a still-pending tick instead of adding one.
 */
internal fun scheduleNextWidgetWaveTick(context: Context) {
    if (!BuildConfig.LIVE_WIDGET_EFFECTS) return
    val appContext = context.applicationContext
    val manager = AppWidgetManager.getInstance(appContext)
    val ids = manager.getAppWidgetIds(ComponentName(appContext, LrwLiveDeviceWidgetProvider::class.java))
    if (ids.isEmpty()) return
    val alarm = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val triggerAt = System.currentTimeMillis() + WAVE_TICK_MS
    alarm.set(AlarmManager.RTC, triggerAt, widgetWaveTickIntent(appContext))
}

/**
 * The progress bar is indeterminate here; 35 only matters if it is shown as determinate.
 */
private fun loadingViews(
    context: Context,
    mode: WidgetMode,
    providerClass: Class<out AppWidgetProvider>
): RemoteViews = baseViews(context, providerClass).apply {
    setTextViewText(R.id.widget_title, titleForMode(mode))
    setTextViewText(R.id.widget_status, "LIVE")
    setTextViewText(R.id.widget_summary, "Obnovuji aktuální stav")
    setTextViewText(R.id.widget_device, "Live přehled")
    setTextViewText(R.id.widget_value, refreshGlyph())
    setTextViewText(R.id.widget_footer, "Připojuji se k live API")
    setProgressBar(R.id.widget_freshness, 100, 35, true)
    setViewVisibility(R.id.widget_gateway_image, View.VISIBLE)
    setViewVisibility(R.id.widget_signal_waves, View.GONE)
    applyWidgetVisualState(this, WidgetVisualState.Loading)
}

/**
 * Layout for a failed refresh with no cached data; message is the friendly or default error text.
 */
internal fun errorViews(
    context: Context,
    mode: WidgetMode,
    providerClass: Class<out AppWidgetProvider>,
    message: String
): RemoteViews = baseViews(context, providerClass).apply {
    setTextViewText(R.id.widget_title, titleForMode(mode))
    setTextViewText(R.id.widget_status, "chyba")
    setTextViewText(R.id.widget_summary, message)
    setTextViewText(R.id.widget_device, "Bez dat")
    setTextViewText(R.id.widget_value, "-")
    setTextViewText(R.id.widget_footer, "Obnovit nebo otevřít aplikaci")
    setProgressBar(R.id.widget_freshness, 100, 8, false)
    setViewVisibility(R.id.widget_gateway_image, View.VISIBLE)
    setViewVisibility(R.id.widget_signal_waves, View.GONE)
    applyWidgetVisualState(this, WidgetVisualState.Error)
}

/**
 * Renders one widget from a response. Gateway totals count online flags, while device totals sum
 * each gateway's stats. The gateway and device are resolved from saved keys or picked
 * automatically. A non-blank staleMessage marks the data as stale and replaces the freshness
 * footer.
 */
internal fun dataViews(
    context: Context,
    mode: WidgetMode,
    providerClass: Class<out AppWidgetProvider>,
    appWidgetId: Int,
    data: LiveResponse,
    staleMessage: String? = null
): RemoteViews {
    val totalGateways = data.gateways.size
    val onlineGateways = data.gateways.count { it.online }
    val totalDevices = data.gateways.sumOf { it.stats.devices }
    val onlineDevices = data.gateways.sumOf { it.stats.online }
    val selectedGateway = selectGateway(data.gateways, selectedGatewayKey(context, appWidgetId))
    val selectedDevice = selectDeviceForWidget(data.gateways, selectedGateway, selectedDeviceKey(context, appWidgetId))
    val freshnessSeconds = freshnessAgeSeconds(mode, data.gateways, selectedGateway, selectedDevice)
    val isStale = !staleMessage.isNullOrBlank()
    val footer = if (isStale) "Starší data • $staleMessage" else freshnessFooter(freshnessSeconds)

    return baseViews(context, providerClass).apply {
        // The bar maps data age to 12..100 through freshnessProgress.
        setProgressBar(R.id.widget_freshness, 100, freshnessProgress(freshnessSeconds), false)
        // Waves start hidden; only the Device branch may show them again.
        setViewVisibility(R.id.widget_signal_waves, View.GONE)
        if (BuildConfig.LIVE_WIDGET_EFFECTS) setImageViewResource(R.id.widget_signal_waves, R.drawable.widget_tx_waves_1)

        when (mode) {
            WidgetMode.Overview -> {
                applyWidgetVisualState(this, if (isStale) WidgetVisualState.Stale else WidgetVisualState.Live)
                setViewVisibility(R.id.widget_gateway_image, View.VISIBLE)
                setImageViewResource(R.id.widget_gateway_image, R.drawable.lorawan_gateway)
                setTextViewText(R.id.widget_title, "LRW Live")
                setTextViewText(
                    R.id.widget_status,
                    when {
                        isStale -> "čeká"
                        // "stav" shows when any gateway is offline or none exist, e.g. 2/3 or 0/0.
                        onlineGateways != totalGateways || totalGateways == 0 -> "stav"
                        else -> "LIVE"
                    }
                )
                setTextViewText(R.id.widget_summary, "$onlineGateways/$totalGateways bran • $onlineDevices/$totalDevices zařízení")
                setTextViewText(R.id.widget_device, selectedGateway?.name ?: "Brány")
                setTextViewText(R.id.widget_value, "$onlineDevices/$totalDevices online")
                setTextViewText(R.id.widget_footer, footer)
            }

            WidgetMode.Gateway -> {
                // The Offline visual needs a selected gateway whose online flag is false. With no
                // gateway the visual stays Live, while the status text falls to "offline".
                applyWidgetVisualState(this, if (isStale) WidgetVisualState.Stale else if (selectedGateway?.online == false) WidgetVisualState.Offline else WidgetVisualState.Live)
                setViewVisibility(R.id.widget_gateway_image, View.VISIBLE)
                setImageViewResource(R.id.widget_gateway_image, R.drawable.lorawan_gateway)
                setTextViewText(R.id.widget_title, selectedGateway?.name ?: "Brana")
                setTextViewText(
                    R.id.widget_status,
                    when {
                        isStale -> "čeká"
                        selectedGateway?.online == true -> "LIVE"
                        else -> "offline"
                    }
                )
                setTextViewText(R.id.widget_summary, "$onlineGateways/$totalGateways bran online")
                setTextViewText(R.id.widget_device, "Zařízení v bráně")
                setTextViewText(R.id.widget_value, gatewayStatus(selectedGateway))
                setTextViewText(R.id.widget_footer, footer)
            }

            WidgetMode.Device -> {
                // Same rule for devices: Offline only for a selected device that is offline; a
                // missing device keeps the Live visual.
                applyWidgetVisualState(this, if (isStale) WidgetVisualState.Stale else if (selectedDevice?.online == false) WidgetVisualState.Offline else WidgetVisualState.Live)
                setViewVisibility(R.id.widget_gateway_image, View.VISIBLE)
                setViewVisibility(R.id.widget_signal_waves, if (BuildConfig.LIVE_WIDGET_EFFECTS && selectedDevice?.online == true) View.VISIBLE else View.GONE)
                setImageViewResource(R.id.widget_gateway_image, liveWidgetDeviceImageRes(selectedDevice))
                setTextViewText(R.id.widget_title, selectedGateway?.name ?: "LRW Live")
                setTextViewText(
                    R.id.widget_status,
                    when {
                        isStale -> "čeká"
                        selectedDevice?.online == true -> "LIVE"
                        else -> "offline"
                    }
                )
                setTextViewText(R.id.widget_summary, selectedDevice?.type_label ?: "Zařízení")
                setTextViewText(R.id.widget_device, selectedDevice?.name ?: "Bez zařízení")
                setTextViewText(R.id.widget_value, selectedDevice?.primary?.value ?: "-")
                // Device details take precedence. The stale or freshness footer appears only when
                // the device has no details and the gateway has no last_seen.
                setTextViewText(R.id.widget_footer, footerText(selectedDevice, selectedGateway, footer))
            }
        }
    }
}

/**
 * Serialises the whole response into preferences; apply writes it asynchronously.
 */
fun cacheLiveWidgetData(context: Context, data: LiveResponse) {
    val json = liveAdapter().toJson(data)
    context.applicationContext
        .getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
        .edit()
        .putString(KEY_LAST_LIVE_JSON, json)
        .apply()
}

/**
 * A missing key or JSON that fails to parse gives null, so callers fall back to the error layout.
 */
internal fun cachedLiveWidgetData(context: Context): LiveResponse? {
    val json = context.applicationContext
        .getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
        .getString(KEY_LAST_LIVE_JSON, null)
        ?: return null
    return runCatching { liveAdapter().fromJson(json) }.getOrNull()
}

/**
 * Builds a new Moshi instance per call; KotlinJsonAdapterFactory maps the Kotlin data classes by
 * reflection.
 */
private fun liveAdapter() = Moshi.Builder()
    .add(KotlinJsonAdapterFactory())
    .build()
    .adapter(LiveResponse::class.java)

/**
 * Checks the messages in order and case-insensitively. A null or blank message gives the generic
 * text, and anything unmatched is cut to 90 characters.
 */
internal fun friendlyErrorMessage(message: String?): String {
    val clean = message.orEmpty()
    return when {
        clean.contains("Unable to resolve host", ignoreCase = true) -> "čekám na síť"
        clean.contains("timeout", ignoreCase = true) -> "server neodpověděl včas"
        clean.contains("failed to connect", ignoreCase = true) -> "připojení není připravené"
        clean.isBlank() -> "obnova se nepodařila"
        else -> clean.take(90)
    }
}


/**
 * Blocking network call that must run off the main thread. It tries the endpoints in order and
 * returns the first parsed response with ok set.
 */
@Throws(IOException::class)
fun fetchPublicLiveOverview(): LiveResponse {
    val client = OkHttpClient()
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    val adapter = moshi.adapter(LiveResponse::class.java)
    // Trimming the trailing slash keeps "/api" from doubling its slash.
    val base = BuildConfig.BASE_URL.trimEnd('/')
    // distinct drops the fixed fallback endpoint when the configured base already points to the
    // same URL.
    val urls = listOf(
        "$base/api/live.php",
        "https://live.example/public/api/live.php",
    ).distinct()

    var lastError: String? = null
    for (url in urls) {
        // use closes each response before the next URL is tried.
        client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            if (response.isSuccessful) {
                val body = response.body?.string().orEmpty()
                // An empty body or ok=false throws here. That exception is not caught, so later
                // URLs are tried only after a non-success HTTP status; the same holds for
                // exceptions from execute.
                val parsed = adapter.fromJson(body) ?: error("Prazdna odpoved")
                if (!parsed.ok) error(parsed.error ?: "Data nelze nacist")
                return parsed
            }
            // Records the status code and moves on to the next URL.
            lastError = "Server ${response.code}"
        }
    }
    // Reached only when every URL answered with a non-success status.
    error(lastError ?: "Data nelze nacist")
}

private fun titleForMode(mode: WidgetMode): String = when (mode) {
    WidgetMode.Overview -> "LRW Live"
    WidgetMode.Gateway -> "LRW Brána"
    WidgetMode.Device -> "LRW Zařízení"
}

/**
 * A non-blank key that matches gatewayKey wins; a key no longer present falls back to the
 * automatic pick. That pick ranks online gateways first, then more online devices, then newer
 * last_seen. For example, of two online gateways with 3 and 5 online devices, the one with 5 wins.
 * An empty list gives null.
 */
private fun selectGateway(gateways: List<LiveGatewayDto>, preferredKey: String? = null): LiveGatewayDto? {
    if (!preferredKey.isNullOrBlank()) {
        gateways.firstOrNull { gatewayKey(it) == preferredKey }?.let { return it }
    }
    return gateways.maxWithOrNull(
        compareBy<LiveGatewayDto> { if (it.online) 1 else 0 }
            .thenBy { it.stats.online }
            .thenBy { liveTimeScore(it.last_seen) }
    )
}

/**
 * Online devices rank first, then the newest received_at.
 */
private fun selectDevice(devices: List<LiveDeviceDto>): LiveDeviceDto? =
    devices.maxWithOrNull(
        compareBy<LiveDeviceDto> { if (it.online) 1 else 0 }
            .thenBy { liveTimeScore(it.received_at) }
    )

/**
 * A preferred device is searched across all gateways, so it can belong to a gateway other than
 * selectedGateway. Without a match, the best device of the selected gateway is used, or null if no
 * gateway is selected.
 */
private fun selectDeviceForWidget(
    gateways: List<LiveGatewayDto>,
    selectedGateway: LiveGatewayDto?,
    preferredDeviceKey: String?
): LiveDeviceDto? {
    if (!preferredDeviceKey.isNullOrBlank()) {
        gateways.asSequence()
            .flatMap { it.devices.asSequence() }
            .firstOrNull { deviceKey(it) == preferredDeviceKey }
            ?.let { return it }
    }
    return selectedGateway?.devices?.let(::selectDevice)
}

private fun gatewayStatus(gateway: LiveGatewayDto?): String =
    gateway?.let { "${it.stats.online}/${it.stats.devices} online" } ?: "-"

/**
 * Joins whichever of type label, RSSI (converted with toInt) and age exist with " - ", e.g. an age
 * of 125 s gives "před 2 min". The gateway's last_seen and then the fallback are used only when
 * the device offers none.
 */
private fun footerText(device: LiveDeviceDto?, gateway: LiveGatewayDto?, fallback: String): String {
    val age = device?.age_seconds?.let { liveAge(it) }
    val details = listOfNotNull(
        device?.type_label?.takeIf { it.isNotBlank() },
        device?.signal?.rssi?.let { "${it.toInt()} dBm" },
        age?.let { "před $it" }
    )
    return when {
        details.isNotEmpty() -> details.joinToString(" - ")
        gateway?.last_seen != null -> "Poslední data ${shortDate(gateway.last_seen)}"
        else -> fallback
    }
}

/**
 * Uses integer division, e.g. 45 → "45 s", 125 → "2 min", 7200 → "2 h", 172_800 → "2 d". Hours
 * continue up to 47 h.
 */
internal fun liveAge(seconds: Long): String = when {
    seconds < 60 -> "$seconds s"
    seconds < 3_600 -> "${seconds / 60} min"
    seconds < 172_800 -> "${seconds / 3_600} h"
    else -> "${seconds / 86_400} d"
}

// Unparseable or missing timestamps sort as the oldest.
private fun liveTimeScore(value: String?): Long = runCatching {
    // Accepts a 'T' or a space separator and keeps the first 19 characters, dropping fractions or
    // zone suffixes. The result is parsed in the device's default time zone.
    value
        ?.replace('T', ' ')
        ?.take(19)
        ?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(it)?.time }
}.getOrNull() ?: 0L

/**
 * Same "DD. hh:mm" cut as the config screen's helper; strings shorter than 16 characters return
 * with only T replaced.
 */
internal fun shortDate(value: String): String = value.replace('T', ' ').let {
    if (it.length >= 16) "${it.substring(8, 10)}. ${it.substring(11, 16)}" else it
}

/**
 * Local wall-clock time of the render, not of the data.
 */
private fun clockText(): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

private fun refreshGlyph(): String = "⟳"
/**
 * Device mode uses the device's own age. Gateway mode uses the youngest device age in the selected
 * gateway, and Overview the youngest across all gateways. null means no age is known.
 */
private fun freshnessAgeSeconds(mode: WidgetMode, gateways: List<LiveGatewayDto>, gateway: LiveGatewayDto?, device: LiveDeviceDto?): Long? = when (mode) {
    WidgetMode.Device -> device?.age_seconds
    WidgetMode.Gateway -> gateway?.devices?.mapNotNull { it.age_seconds }?.minOrNull()
    WidgetMode.Overview -> gateways.flatMap { it.devices }.mapNotNull { it.age_seconds }.minOrNull()
}

/**
 * Linear from 100 at 60 s down to 12 at 3600 s; e.g. 1830 s gives 100 − 1770/3540·88 = 56. An
 * unknown age shows 45.
 */
private fun freshnessProgress(ageSeconds: Long?): Int = when {
    ageSeconds == null -> 45
    ageSeconds <= 60 -> 100
    ageSeconds >= 3_600 -> 12
    else -> (100.0 - ((ageSeconds - 60).toDouble() / 3_540.0 * 88.0)).roundToInt().coerceIn(12, 100)
}

/**
 * Current clock time, plus the data age when one is known, e.g. "Aktualizováno hh:mm • data před 3
 * min".
 */
private fun freshnessFooter(ageSeconds: Long?): String =
    "Aktualizováno ${clockText()}" + ageSeconds?.let { " • data před ${liveAge(it)}" }.orEmpty()

/**
 * Uses fixed request code 10; FLAG_UPDATE_CURRENT reuses the existing PendingIntent and refreshes
 * its extras.
 */
private fun openAppIntent(context: Context): PendingIntent {
    val intent = Intent(context, LiveActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    return PendingIntent.getActivity(
        context,
        10,
        intent,
        pendingFlags()
    )
}

/**
 * The request code is derived from the provider class name, giving each provider kind its own
 * refresh PendingIntent.
 */
private fun refreshIntent(
    context: Context,
    providerClass: Class<out AppWidgetProvider>
): PendingIntent {
    val intent = Intent(context, providerClass).apply {
        action = ACTION_REFRESH_WIDGET
    }
    return PendingIntent.getBroadcast(
        context,
        providerClass.name.hashCode(),
        intent,
        pendingFlags()
    )
}

/**
 * All wave ticks share this one request code, so scheduling a new tick replaces the pending alarm.
 */
private fun widgetWaveTickIntent(context: Context): PendingIntent {
    val intent = Intent(context, LrwLiveDeviceWidgetProvider::class.java).apply {
        action = ACTION_WIDGET_WAVE_TICK
    }
    return PendingIntent.getBroadcast(context, 0x7683D4CD, intent, pendingFlags())
}

/**
 * FLAG_IMMUTABLE meets the rule that apps targeting Android 12 or later must declare PendingIntent
 * mutability.
 */
private fun pendingFlags(): Int =
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

/**
 * Inverse of widgetModeFromProviderName for the three provider classes.
 */
fun providerClassForMode(mode: WidgetMode): Class<out AppWidgetProvider> = when (mode) {
    WidgetMode.Overview -> LrwLiveWidgetProvider::class.java
    WidgetMode.Gateway -> LrwLiveGatewayWidgetProvider::class.java
    WidgetMode.Device -> LrwLiveDeviceWidgetProvider::class.java
}

/**
 * Matches on the end of the class name; null or unknown names give Overview.
 */
fun widgetModeFromProviderName(providerName: String?): WidgetMode = when {
    providerName?.endsWith("LrwLiveGatewayWidgetProvider") == true -> WidgetMode.Gateway
    providerName?.endsWith("LrwLiveDeviceWidgetProvider") == true -> WidgetMode.Device
    else -> WidgetMode.Overview
}

/**
 * A null key is stored as an empty string, which the readers below treat as absent.
 */
fun saveWidgetSelection(
    context: Context,
    appWidgetId: Int,
    gatewayKey: String?,
    deviceKey: String?
) {
    context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
        .edit()
        .putString("$KEY_GATEWAY_PREFIX$appWidgetId", gatewayKey.orEmpty())
        .putString("$KEY_DEVICE_PREFIX$appWidgetId", deviceKey.orEmpty())
        .apply()
}

/**
 * Removes both selection keys of one widget id.
 */
internal fun clearWidgetSelection(context: Context, appWidgetId: Int) {
    context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
        .edit()
        .remove("$KEY_GATEWAY_PREFIX$appWidgetId")
        .remove("$KEY_DEVICE_PREFIX$appWidgetId")
        .apply()
}

/**
 * A blank stored value becomes null, so callers fall back to the automatic pick.
 */
private fun selectedGatewayKey(context: Context, appWidgetId: Int): String? =
    context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
        .getString("$KEY_GATEWAY_PREFIX$appWidgetId", null)
        ?.takeIf { it.isNotBlank() }

private fun selectedDeviceKey(context: Context, appWidgetId: Int): String? =
    context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
        .getString("$KEY_DEVICE_PREFIX$appWidgetId", null)
        ?.takeIf { it.isNotBlank() }

/**
 * Uses the id unless it is blank, then the name, then "". A blank key is never used for matching,
 * because selectGateway ignores blank preferences.
 */
fun gatewayKey(gateway: LiveGatewayDto): String =
    gateway.id?.takeIf { it.isNotBlank() } ?: gateway.name.orEmpty()

/**
 * Falls back from id to dev_eui to name, skipping blank values, and ends at "" when all are
 * missing.
 */
fun deviceKey(device: LiveDeviceDto): String =
    device.id?.takeIf { it.isNotBlank() } ?: device.dev_eui.orEmpty().ifBlank { device.name.orEmpty() }
