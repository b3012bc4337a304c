/*
 * Renders the network overview as one lazy list. Its input is a nullable OverviewData plus the
 * loading and error flags, which the caller owns. The header with its refresh button is always the
 * first item. Loading, error and empty panels follow, depending on which flags are set, and the
 * builder stops there when no data has arrived. With data it adds four count tiles in rows of two,
 * the battery and SNR averages, the newest device and the device summary. The tile, chip and card
 * composables below are internal and are reused by other screens.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.torvolia.lrw.data.DeviceDto
import cz.torvolia.lrw.data.OverviewData
import cz.torvolia.lrw.ui.lrwGreen
import cz.torvolia.lrw.ui.lrwGreenDark
import cz.torvolia.lrw.ui.lrwLine
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwNavy
import cz.torvolia.lrw.ui.lrwPanel
import cz.torvolia.lrw.ui.lrwText

/**
 * These are shared through internal visibility. The offline chip and the settings logout text use
 * criticalRed, while the offline tile and the warning rule row use warningOrange.
 */
internal val criticalRed = Color(0xFFA41D1D)
internal val warningOrange = Color(0xFFC2410C)

/** Přehled: the counts of OverviewData as tiles, its averages and the device summary. */
@Composable
internal fun OverviewScreen(overview: OverviewData?, loading: Boolean, error: String?, onRefresh: () -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The subtitle shows the server time only when both overview and its serverNow are
                // non-null; otherwise the fixed description is shown.
                Column(Modifier.weight(1f)) { SectionTitle("Stav sítě", overview?.serverNow?.let { "Server: $it" } ?: "LoRaWAN brány a zařízení") }
                // The button is disabled while loading, so taps cannot call onRefresh again until
                // loading ends. For that same time the label switches to the loading text.
                Button(
                    onClick = onRefresh,
                    enabled = !loading,
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = lrwGreen),
                ) { Text(if (loading) "Načítám…" else "Obnovit", fontWeight = FontWeight.Bold) }
            }
        }
        // The spinner item appears only when there is no data yet. A refresh with data already
        // present keeps the old content visible under the disabled button.
        if (loading && overview == null) item(content = LoadingPanelItem.lambda)
        // An error is shown even when older data exists, above that data, so a failed refresh does
        // not hide the last good overview.
        error?.let { item { InfoPanel("Přehled se nepodařilo načíst", it, isError = true) } }
        // return@LazyColumn leaves the list builder early, so nothing after this point is added
        // without data. The empty placeholder is used only when neither a running load nor an
        // error explains the missing data.
        if (overview == null) {
            if (!loading && error == null) item { InfoPanel("Zatím žádná data", "Přehled se zobrazí po načtení ze serveru.") }
            return@LazyColumn
        }
        val tiles = listOf(
            MetricOverview("Zařízení", overview.totalDevices, "celkem", lrwNavy, IconKind.Devices),
            MetricOverview("Online", overview.onlineDevices, "zařízení", lrwGreen, IconKind.Dashboard),
            MetricOverview("Offline", overview.offlineDevices, "zařízení", warningOrange, IconKind.Devices),
            MetricOverview("Kritické alarmy", overview.criticalAlarms, "aktivních", criticalRed, IconKind.Warning),
        )
        // chunked(2) turns the four tiles into two rows of two. Each tile gets weight 1f, so a row
        // holding a single tile would stretch it across the full width.
        tiles.chunked(2).forEach { pair ->
            item {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    pair.forEach { MetricOverviewTile(it, Modifier.weight(1f)) }
                }
            }
        }
        item {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // A null average is shown as "-" rather than hiding the tile, which keeps both
                // tiles side by side.
                CompactMetricTile("Průměrná baterie", overview.avgBattery?.let { "${czNumber(it, 2)} V" } ?: "-", Modifier.weight(1f), true)
                CompactMetricTile("Průměrné SNR", overview.avgSnr?.let { "${czNumber(it, 1)} dB" } ?: "-", Modifier.weight(1f), true)
            }
        }
        // The latest-data item is added only when latestDevice is non-null. A device without
        // received_at shows "-" for the time.
        overview.latestDevice?.let { latest ->
            item {
                CompactMetricTile("Poslední data", "${deviceLabel(latest)} • ${latest.received_at ?: "-"}", Modifier.fillMaxWidth(), true)
            }
        }
        // DeviceSummaryItem is called with the device list, and its result is invoked with this
        // item scope.
        item { DeviceSummaryItem(overview.devices)(this) }
    }
}

/**
 * Lays out one MetricOverview inside OverviewCard: icon and title on one row, the count large in
 * the metric colour, and the unit caption below.
 */
@Composable
internal fun MetricOverviewTile(metric: MetricOverview, modifier: Modifier = Modifier) {
    OverviewCard(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            MenuGlyph(kind = metric.icon, tint = metric.color, modifier = Modifier.size(20.dp))
            Text(metric.title, color = lrwMuted, fontSize = 13.sp)
        }
        Text(metric.count.toString(), color = metric.color, fontWeight = FontWeight.ExtraBold, fontSize = 30.sp)
        Text(metric.unit, color = lrwMuted, fontSize = 12.sp)
    }
}

/** Every device of the overview with its gateway, state and last data. */
@Composable
internal fun DeviceSummaryCard(devices: List<DeviceDto>) {
    OverviewCard {
        Text("Zařízení", color = lrwText, fontWeight = FontWeight.Bold, fontSize = 18.sp)
        // An empty list gets a message instead of rows, and the forEach below then adds nothing.
        if (devices.isEmpty()) Text("Server zatím nevrátil žádná zařízení.", color = lrwMuted, fontSize = 14.sp)
        devices.forEach { device ->
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(deviceLabel(device), color = lrwText, fontWeight = FontWeight.SemiBold)
                    // The second line joins the gateway name, which has its own unknown-gateway
                    // fallback, with the receive time, or a no-data text when received_at is null.
                    Text("${gatewayName(device)} • ${device.received_at ?: "bez dat"}", color = lrwMuted, fontSize = 12.sp)
                }
                OnlineChip(device)
            }
        }
    }
}

@Composable
internal fun OnlineChip(device: DeviceDto) {
    // Only an explicit true counts as online; false and a null is_online both show the red offline
    // chip.
    if (device.is_online == true) StatusChip("online", lrwGreenDark, Color(0xFFDDF6E8))
    else StatusChip("offline", criticalRed, Color(0xFFFEF2F2))
}

/**
 * A pill-shaped label: RoundedCornerShape(50) rounds each corner by half the height. By default
 * the background is the text colour at 12% alpha, so a single colour also gives a matching tint.
 */
@Composable
internal fun StatusChip(text: String, color: Color, background: Color = color.copy(alpha = 0.12f)) {
    Text(
        text,
        modifier = Modifier.background(background, RoundedCornerShape(50)).padding(horizontal = 10.dp, vertical = 4.dp),
        color = color,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** The white rounded card of these screens; clickable when [onClick] is given. */
@Composable
internal fun OverviewCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    border: Color = lrwLine,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller modifier comes first so its weights and outer padding apply, and then the card
    // always fills the width.
    Card(
        modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(lrwPanel),
        border = BorderStroke(1.dp, border),
    ) {
        // clickable sits before padding, so the whole card area, padding included, reacts to taps
        // and shows the ripple. Without onClick the column gets no click handling or click
        // semantics.
        Column(
            (if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier).fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            content = content,
        )
    }
}
