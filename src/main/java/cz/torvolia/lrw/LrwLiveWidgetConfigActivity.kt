/*
 * Lets the user choose what a newly placed home-screen widget shows, then stores that choice and
 * renders the widget. onCreate reads the widget id, presets a cancelled result and derives the
 * WidgetMode from the widget's provider class name. It then hosts WidgetConfigScreen, which
 * fetches the live overview once and shows a loading, error or mode-specific panel. Gateway mode
 * pages through gateways one at a time. Device mode first pages through gateways, keeps the opened
 * one in selectedGateway, and then pages through that gateway's devices. Every save path goes
 * through the onSave lambda, which persists the keys, re-renders the widget and returns RESULT_OK.
 */
package cz.torvolia.lrw

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import cz.torvolia.lrw.data.LiveDeviceDto
import cz.torvolia.lrw.data.LiveGatewayDto
import cz.torvolia.lrw.data.LiveResponse
import cz.torvolia.lrw.ui.lrwGreen
import cz.torvolia.lrw.ui.lrwGreenDark
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwNavy
import cz.torvolia.lrw.ui.lrwText
import cz.torvolia.lrw.ui.LrwTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Configuration activity for one appWidgetId; the outcome reaches the widget host through
 * setResult with the id attached.
 */
class LrwLiveWidgetConfigActivity : FragmentActivity() {
    /**
     * Stays INVALID until onCreate reads the extra; the save lambda captures the value read there.
     */
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Overview is the result when the provider info is missing or its class name matches no other
     * mode.
     */
    private var mode: WidgetMode = WidgetMode.Overview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or missing extras also resolve to INVALID_APPWIDGET_ID through the
        // elvis fallback.
        appWidgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
        // Without a valid id there is nothing to configure, so the activity closes before any
        // content is set.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // CANCELED is set first, so backing out, pressing cancel or finishing for any other reason
        // before a save reports a cancelled placement to the host.
        setResult(RESULT_CANCELED, resultValue)

        val appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId)
        // The mode comes from the provider class name; for example, a name ending in
        // LrwLiveDeviceWidgetProvider gives Device.
        mode = widgetModeFromProviderName(appWidgetInfo?.provider?.className)

        setContent {
            LrwTheme {
                // The order inside onSave matters. Preferences are written before
                // updateSingleLiveWidget so the render reads the new keys, and RESULT_OK is set
                // before finish. A null gateway or device is stored as an empty key, which later
                // reads back as no preference.
                WidgetConfigScreen(
                    mode = mode,
                    onCancel = { finish() },
                    onSave = { gateway, device ->
                        saveWidgetSelection(
                            context = this,
                            appWidgetId = appWidgetId,
                            gatewayKey = gateway?.let { gatewayKey(it) },
                            deviceKey = device?.let(::deviceKey)
                        )
                        updateSingleLiveWidget(this, mode, appWidgetId)
                        setResult(RESULT_OK, resultValue)
                        finish()
                    }
                )
            }
        }
    }
}

/**
 * Holds loading, error, fetched response and the gateway opened in Device mode as remembered
 * state, and picks the panel to show from them.
 */
@Composable
private fun WidgetConfigScreen(
    mode: WidgetMode,
    onCancel: () -> Unit,
    onSave: (LiveGatewayDto?, LiveDeviceDto?) -> Unit,
) {
    // Starts true, so the spinner shows until the fetch effect finishes, whatever its outcome.
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    var response by remember { mutableStateOf<LiveResponse?>(null) }
    // Kept as a MutableState object rather than a delegated var, because the callback classes
    // receive the state itself and write to it.
    val selectedGateway = remember { mutableStateOf<LiveGatewayDto?>(null) }

    // The Unit key runs the fetch once while this composable stays composed. It runs on
    // Dispatchers.IO because the fetch blocks on network calls, and fetchLiveOverviewResult turns
    // any throw into a failed Result.
    LaunchedEffect(Unit) {
        val result = withContext(Dispatchers.IO) { fetchLiveOverviewResult() }
        result.onSuccess {
            response = it
            error = null
        }.onFailure {
            // A failure whose throwable has a null message leaves error null. The mode panels then
            // show with a null response, so the Gateway and Device browsers display their
            // empty-list message.
            error = it.message
        }
        // Cleared after both success and failure so the screen leaves the spinner either way.
        loading = false
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFEAF7EF))
            .padding(20.dp),
        contentAlignment = Alignment.Center,
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(28.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFF8FFFB)),
        ) {
            Column(
                modifier = Modifier.padding(22.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Reads selectedGateway, so in Device mode the heading changes as soon as a
                // gateway is opened.
                Text(
                    text = titleFor(mode, selectedGateway.value),
                    color = lrwNavy,
                    fontSize = 27.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                Text(
                    text = subtitleFor(mode),
                    color = lrwMuted,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )

                // Precedence is loading first, then error, then the mode-specific panel.
                if (loading) {
                    LoadingPanel()
                } else if (error != null) {
                    // orEmpty only satisfies the type, because a delegated var cannot be
                    // smart-cast after the null check.
                    ErrorPanel(error.orEmpty(), onSave)
                } else {
                    when (mode) {
                        // Overview needs no selection, so the fetched response is not used here.
                        WidgetMode.Overview -> OverviewPanel(onSave)
                        // With pickingDevice false, the primary button saves the shown gateway
                        // directly, so the open-gateway handler is a no-op.
                        WidgetMode.Gateway -> GatewayBrowser(
                            gateways = response?.gateways.orEmpty(),
                            pickingDevice = false,
                            onOpenGateway = EmptyGatewayCallback,
                            onSave = onSave,
                        )
                        WidgetMode.Device -> {
                            // First stage of Device mode: opening a gateway writes it into
                            // selectedGateway, and the next recomposition takes the DeviceBrowser
                            // branch.
                            if (selectedGateway.value == null) {
                                GatewayBrowser(
                                    gateways = response?.gateways.orEmpty(),
                                    pickingDevice = true,
                                    onOpenGateway = SelectGatewayForDeviceCallback(selectedGateway),
                                    onSave = onSave,
                                )
                            } else {
                                // Copied to a local because the state's value cannot be
                                // smart-cast to non-null.
                                val gateway = selectedGateway.value
                                if (gateway != null) {
                                    // BackHandler is active only while this branch is composed, so
                                    // system back returns to the gateway list instead of closing
                                    // the activity.
                                    BackHandler(onBack = ClearSelectedGatewayCallback(selectedGateway))
                                    DeviceBrowser(
                                        gateway = gateway,
                                        onBack = ResetSelectedGatewayCallback(selectedGateway),
                                        onSave = onSave,
                                    )
                                }
                            }
                        }
                    }
                }

                // Cancel only finishes, leaving the preset RESULT_CANCELED in place.
                Button(
                    onClick = onCancel,
                    modifier = Modifier.align(Alignment.End),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFE8F5EE),
                        contentColor = lrwGreenDark,
                    ),
                ) {
                    Text("Zrušit")
                }
            }
        }
    }
}

@Composable
internal fun LoadingPanel() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = lrwGreen)
    }
}

/**
 * Lets the user finish setup even though the fetch failed. Saving null and null stores empty keys,
 * so the widget later falls back to its automatic choice.
 */
@Composable
private fun ErrorPanel(
    error: String,
    onSave: (LiveGatewayDto?, LiveDeviceDto?) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Text(
            text = "Data se nepodařilo načíst",
            color = lrwText,
            fontSize = 20.sp,
            fontWeight = FontWeight.ExtraBold,
        )
        Text(
            text = error,
            color = lrwMuted,
            fontSize = 14.sp,
        )
        Button(
            onClick = { onSave(null, null) },
            colors = ButtonDefaults.buttonColors(
                containerColor = lrwGreen,
                contentColor = Color.White,
            ),
        ) {
            Text("Přesto nastavit widget")
        }
    }
}

/**
 * Overview widgets have no selection, so saving passes null for both gateway and device.
 */
@Composable
private fun OverviewPanel(
    onSave: (LiveGatewayDto?, LiveDeviceDto?) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Text(
            text = "Přehled všech bran a zařízení.",
            color = lrwMuted,
            fontSize = 16.sp,
        )
        Button(
            onClick = { onSave(null, null) },
            colors = ButtonDefaults.buttonColors(
                containerColor = lrwGreen,
                contentColor = Color.White,
            ),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Nastavit widget do přehledu")
        }
    }
}

/**
 * Pages through gateways one at a time with wrap-around. The primary action either opens the
 * gateway for device picking or saves it, depending on pickingDevice.
 */
@Composable
private fun GatewayBrowser(
    gateways: List<LiveGatewayDto>,
    pickingDevice: Boolean,
    onOpenGateway: (LiveGatewayDto) -> Unit,
    onSave: (LiveGatewayDto?, LiveDeviceDto?) -> Unit,
) {
    // With no gateways there is nothing to choose, so only the message shows and no save button is
    // offered.
    if (gateways.isEmpty()) {
        EmptyState("Žádné brány nejsou dostupné.")
        return
    }

    // Keyed on the list, so a different gateways list restarts paging at the first item.
    var index by remember(gateways) { mutableStateOf(0) }
    // Clamps a stale index if the list got shorter. lastIndex is at least 0 here because the empty
    // case returned above.
    val safeIndex = index.coerceIn(0, gateways.lastIndex)
    val gateway = gateways[safeIndex]

    // Count is 1-based and navigation wraps. For example, with 3 gateways, Previous at index 0
    // goes to 2 and Next at index 2 goes back to 0; both buttons are disabled for a single item.
    BrowserPanel(
        countText = "${safeIndex + 1} / ${gateways.size}",
        title = gateway.name ?: gateway.id ?: "Brána",
        subtitle = "${gateway.stats.online}/${gateway.stats.devices} zařízení online",
        status = if (gateway.online) "online" else "offline",
        value = gateway.last_seen?.let { "Poslední data ${shortConfigDate(it)}" } ?: "Bez posledních dat",
        primaryAction = if (pickingDevice) "Zobrazit zařízení" else "Vybrat bránu",
        canPrevious = gateways.size > 1,
        canNext = gateways.size > 1,
        onPrevious = {
            index = if (safeIndex == 0) gateways.lastIndex else safeIndex - 1
        },
        onNext = {
            index = if (safeIndex == gateways.lastIndex) 0 else safeIndex + 1
        },
        onPrimary = {
            if (pickingDevice) onOpenGateway(gateway) else onSave(gateway, null)
        },
    )
}

/**
 * Same paging pattern for the devices of one gateway. Saving passes both the gateway and the shown
 * device.
 */
@Composable
private fun DeviceBrowser(
    gateway: LiveGatewayDto,
    onBack: () -> Unit,
    onSave: (LiveGatewayDto?, LiveDeviceDto?) -> Unit,
) {
    val devices = gateway.devices
    // Even with no devices the back button is rendered, so the user can return to the gateway
    // list.
    if (devices.isEmpty()) {
        EmptyState("V této bráně nejsou zařízení.")
        BackButton(onBack)
        return
    }

    // Keyed on the gateway, so opening a different gateway starts again at its first device.
    var index by remember(gateway) { mutableStateOf(0) }
    val safeIndex = index.coerceIn(0, devices.lastIndex)
    val device = devices[safeIndex]

    // The value line joins type_label and the primary value with " • ". The fallback text appears
    // only when the result is blank, for example when both are null.
    BrowserPanel(
        countText = "${safeIndex + 1} / ${devices.size}",
        title = device.name ?: device.dev_eui ?: "Zařízení",
        subtitle = gateway.name ?: "Brána",
        status = if (device.online) "online" else "offline",
        value = listOfNotNull(device.type_label, device.primary?.value)
            .joinToString(" • ")
            .ifBlank { "Bez hodnoty" },
        primaryAction = "Vybrat zařízení",
        canPrevious = devices.size > 1,
        canNext = devices.size > 1,
        onPrevious = {
            index = if (safeIndex == 0) devices.lastIndex else safeIndex - 1
        },
        onNext = {
            index = if (safeIndex == devices.lastIndex) 0 else safeIndex + 1
        },
        onPrimary = { onSave(gateway, device) },
    )
    BackButton(onBack)
}

/**
 * Stateless card layout: callers own the index and supply texts, enablement and click handlers.
 * animateContentSize animates height changes as text lengths differ between items.
 */
@Composable
private fun BrowserPanel(
    countText: String,
    title: String,
    subtitle: String,
    status: String,
    value: String,
    primaryAction: String,
    canPrevious: Boolean,
    canNext: Boolean,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onPrimary: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            Column(
                modifier = Modifier.padding(18.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Text(
                        text = countText,
                        color = lrwGreenDark,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    StatusPill(status)
                }

                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        text = title,
                        color = lrwNavy,
                        fontSize = 25.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                    Text(
                        text = subtitle,
                        color = lrwMuted,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = value,
                        color = lrwText,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Button(
                        onClick = onPrevious,
                        enabled = canPrevious,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFE8F5EE),
                            contentColor = lrwGreenDark,
                        ),
                    ) {
                        Text("Předchozí")
                    }
                    Button(
                        onClick = onNext,
                        enabled = canNext,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFFE8F5EE),
                            contentColor = lrwGreenDark,
                        ),
                    ) {
                        Text("Další")
                    }
                }

                Button(
                    onClick = onPrimary,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = lrwGreen,
                        contentColor = Color.White,
                    ),
                ) {
                    PrimaryActionButtonContent(primaryAction)
                }
            }
        }
    }
}

/**
 * Styling keys on the exact string "online"; any other status gets the muted colours.
 */
@Composable
private fun StatusPill(status: String) {
    Text(
        text = status,
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(if (status == "online") Color(0xFFDDF6E8) else Color(0xFFE9EEF4))
            .padding(horizontal = 13.dp, vertical = 8.dp),
        color = if (status == "online") lrwGreenDark else lrwMuted,
        fontSize = 14.sp,
        fontWeight = FontWeight.ExtraBold,
    )
}

/**
 * Fixed 160dp white box, the same height as LoadingPanel.
 */
@Composable
private fun EmptyState(text: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = lrwMuted,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
private fun BackButton(onBack: () -> Unit) {
    Button(
        onClick = onBack,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFFE8F5EE),
            contentColor = lrwGreenDark,
        ),
    ) {
        Text("Zpět")
    }
}

/**
 * Branch order matters. Device with a gateway opened is checked first, so Device without one and
 * Gateway both fall through to the gateway-picking title.
 */
private fun titleFor(mode: WidgetMode, selectedGateway: LiveGatewayDto?): String {
    return when {
        mode == WidgetMode.Device && selectedGateway != null -> "Vyber zařízení"
        mode == WidgetMode.Overview -> "LRW Live widget"
        else -> "Vyber bránu"
    }
}

private fun subtitleFor(mode: WidgetMode): String {
    return when (mode) {
        WidgetMode.Overview -> "Rychlý stav celého live přehledu."
        WidgetMode.Gateway -> "Procházej brány a vyber, kterou sledovat."
        WidgetMode.Device -> "Nejdřív vyber bránu, potom konkrétní zařízení."
    }
}

/**
 * Expects a "YYYY-MM-DDThh:mm…" layout and returns "DD. hh:mm" from characters 8–10 and 11–16.
 * Shorter strings come back only with T replaced by a space.
 */
private fun shortConfigDate(value: String): String {
    val normalized = value.replace('T', ' ')
    return if (normalized.length >= 16) {
        "${normalized.substring(8, 10)}. ${normalized.substring(11, 16)}"
    } else {
        normalized
    }
}
