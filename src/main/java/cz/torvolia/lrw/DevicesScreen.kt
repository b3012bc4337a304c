package cz.torvolia.lrw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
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
import cz.torvolia.lrw.ui.lrwText
import java.util.Locale

/** Zařízení: step 0 picks a gateway, step 1 lists its devices and opens one. */
@Composable
internal fun DevicesScreen(overview: OverviewData?, loading: Boolean, error: String?) {
    val devices = overview?.devices.orEmpty()
    val selectedGatewayState = remember { SelectedGatewayStateFactory() }
    val selectedDeviceKeyState = remember { mutableStateOf<String?>(null) }
    val queryState = remember { mutableStateOf("") }
    val deviceStepState = remember { mutableStateOf(0) }
    val query = queryState.value.trim()
    val matches = { device: DeviceDto ->
        query.isEmpty() || listOfNotNull(device.device_id, device.meter_label, device.meter_type)
            .any { it.contains(query, ignoreCase = true) }
    }
    val gatewayGroups = remember(devices) { devices.groupBy(::gatewayName).toList() }
    val visibleGatewayGroups = gatewayGroups.filter { (gateway, list) ->
        gateway.contains(query, ignoreCase = true) || list.any(matches)
    }
    val selectedDevices = devices.filter { gatewayName(it) == selectedGatewayState.value && matches(it) }
    val onDeviceClick = { device: DeviceDto ->
        val key = deviceSelectionKey(device)
        selectedDeviceKeyState.value = if (selectedDeviceKeyState.value == key) null else key
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { DeviceWizardProgressItem(gatewayGroups, devices, selectedDevices, deviceStepState, selectedGatewayState)(this) }
        if (deviceStepState.value == 0) {
            item(content = devicesGatewayStepTitle)
            item { SearchFieldItem(queryState, deviceStepState)(this) }
            if (loading && overview == null) item(content = LoadingPanelItem.lambda)
            error?.let { item { DevicesScreenErrorItem(it)(this) } }
            if (visibleGatewayGroups.isEmpty() && !loading && (error == null || query.isNotEmpty())) {
                item { EmptyResultItem(queryState)(this) }
            }
            items(visibleGatewayGroups.size) {
                GatewayGroupItem(visibleGatewayGroups, selectedGatewayState, selectedDeviceKeyState, queryState, deviceStepState)(this, it)
            }
        } else {
            item {
                ChartBackRow(
                    "2. Zařízení",
                    "Zpět na brány",
                    "Brána ${selectedGatewayState.value.orEmpty()}",
                    onBack = ClearSelectionAction(selectedGatewayState, selectedDeviceKeyState, queryState, deviceStepState),
                )
            }
            item { SearchFieldItem(queryState, deviceStepState)(this) }
            if (selectedDevices.isEmpty()) item { EmptyResultItem(queryState)(this) }
            items(selectedDevices) { device ->
                DeviceCard(device, deviceSelectionKey(device) == selectedDeviceKeyState.value, DeviceClickAction(onDeviceClick, device))
            }
        }
    }
}

@Composable
internal fun DeviceWizardProgress(currentStep: Int, selectedGateway: String?, gatewayCount: Int, deviceCount: Int) {
    OverviewCard {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("Brána", "Zařízení").forEachIndexed { index, step ->
                if (index == currentStep) StatusChip("${index + 1}. $step", Color.White, lrwGreen)
                else StatusChip("${index + 1}. $step", lrwMuted)
            }
        }
        Text(
            if (currentStep == 0) "Brány: $gatewayCount • Zařízení: $deviceCount"
            else "${selectedGateway.orEmpty()} • Zařízení: $deviceCount",
            color = lrwMuted,
            fontSize = 13.sp,
        )
    }
}

@Composable
internal fun GatewayGroupCard(gatewayKey: String, devices: List<DeviceDto>, onSelect: () -> Unit) {
    OverviewCard(onClick = onSelect) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(gatewayKey, color = lrwText, fontWeight = FontWeight.Bold, fontSize = 18.sp)
                Text("Brána / aplikace", color = lrwMuted, fontSize = 12.sp)
            }
            StatusChip("${devices.count { it.is_online == true }}/${devices.size} online", lrwGreenDark, Color(0xFFDDF6E8))
        }
        Text(devices.joinToString(", ", transform = ::deviceLabel), color = lrwMuted, fontSize = 13.sp)
    }
}

/** A device row of step 1; the selected one also shows its readings and meter. */
@Composable
internal fun DeviceCard(device: DeviceDto, selected: Boolean, onClick: () -> Unit) {
    OverviewCard(onClick = onClick, border = if (selected) lrwGreen else lrwLine) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(deviceLabel(device), color = lrwText, fontWeight = FontWeight.Bold, fontSize = 17.sp)
                Text(listOfNotNull(device.device_id, device.meter_type).joinToString(" • "), color = lrwMuted, fontSize = 12.sp)
            }
            OnlineChip(device)
        }
        if (selected) {
            meterReadout(device)?.let { MeterReadoutRow(it, device.meter_unit.orEmpty()) }
            deviceMetrics(device).chunked(2).forEach { pair ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    pair.forEach { CompactMetricTile(it.label, it.value, Modifier.weight(1f), it.smallValue, accentColor = it.accent) }
                    if (pair.size == 1) Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

@Composable
internal fun MeterReadoutRow(readout: MeterReadout, unit: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(3.dp)) {
        readout.integerDigits.forEach { MeterDigit(it, lrwNavy) }
        if (readout.decimalDigits.isNotEmpty()) {
            Text(",", color = lrwText, fontWeight = FontWeight.Bold, fontSize = 20.sp)
            readout.decimalDigits.forEach { MeterDigit(it, criticalRed) }
        }
        Text(unit, Modifier.padding(start = 6.dp), color = lrwMuted, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
private fun MeterDigit(digit: Char, background: Color) {
    Text(
        digit.toString(),
        Modifier.background(background, RoundedCornerShape(6.dp)).padding(horizontal = 7.dp, vertical = 4.dp),
        color = Color.White,
        fontFamily = FontFamily.Monospace,
        fontWeight = FontWeight.Bold,
        fontSize = 20.sp,
    )
}

/** The meter state pulses × pulse_factor with meter_decimals places (a missing factor counts as 1, missing places as 3). */
internal fun meterReadout(device: DeviceDto): MeterReadout? {
    val pulses = device.pulses ?: return null
    val decimals = (device.meter_decimals ?: 3).coerceIn(0, 6)
    val text = String.format(Locale.US, "%.${decimals}f", pulses * (device.pulse_factor ?: 1.0))
    return MeterReadout(text.substringBefore('.').padStart(6, '0').toList(), text.substringAfter('.', ""))
}

/** The readings a device reports, each as a tile. */
internal fun deviceMetrics(device: DeviceDto): List<DeviceMetricItem> = listOfNotNull(
    device.temperature?.let { DeviceMetricItem("Teplota", "${czNumber(it, 1)} °C") },
    device.humidity?.let { DeviceMetricItem("Vlhkost", "${czNumber(it, 0)} %") },
    device.temperature_pt1000?.let { DeviceMetricItem("Teplota PT1000", "${czNumber(it, 1)} °C") },
    (device.o2_percent ?: device.o2_sen0322_percent)?.let { DeviceMetricItem("Kyslík", "${czNumber(it, 2)} %") },
    device.o2_mV?.let { DeviceMetricItem("Kyslík (napětí)", "${czNumber(it, 1)} mV") },
    device.v_bat?.let { DeviceMetricItem("Baterie", "${czNumber(it, 2)} V") },
    device.battery_runtime_days?.let { DeviceMetricItem("Na baterii", "${czNumber(it, 0)} dní") },
    device.gateway_tx?.let { DeviceMetricItem("RSSI", "${czNumber(it, 0)} dBm") },
    device.snr?.let { DeviceMetricItem("SNR", "${czNumber(it, 1)} dB") },
    device.tx_power_dBm?.let { DeviceMetricItem("Vysílací výkon", "${czNumber(it, 0)} dBm") },
    device.cycle_minutes?.let { DeviceMetricItem("Interval", "$it min") },
    device.pulses?.let { DeviceMetricItem("Impulzy", czNumber(it, 0)) },
    DeviceMetricItem("Poslední data", device.received_at ?: "-", smallValue = true),
)

internal fun deviceLabel(device: DeviceDto): String =
    device.meter_label?.takeIf { it.isNotBlank() } ?: device.device_id ?: "Zařízení"

internal fun czNumber(value: Double, decimals: Int): String =
    String.format(Locale.forLanguageTag("cs-CZ"), "%.${decimals}f", value)
