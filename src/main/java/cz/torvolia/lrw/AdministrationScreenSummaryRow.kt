/*
 * Renders the administration summary strip as one row of three metric tiles. The tiles count the
 * sorted devices, the gateway applications in the loaded admin settings, and the MQTT downlink
 * profiles.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cz.torvolia.lrw.data.AdminData
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.DownlinkProfileDto
import cz.torvolia.lrw.ui.lrwGreen

import java.util.SortedMap

/**
 * Declared on LazyItemScope, so it is emitted from inside a lazy list item.
 */
@Composable internal fun LazyItemScope.AdministrationScreenSummaryRow(
    devices: SortedMap<String, AdminDeviceDto>,
    profiles: SortedMap<String, DownlinkProfileDto>,
    adminData: MutableState<AdminData?>
) {
    // Each tile has weight 1f, so the three share the width equally with 8 dp gaps between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        CompactMetricTile(
            label = "Zařízení",
            value = devices.size.toString(),
            modifier = Modifier.weight(1f)
        )
        // The admin data may not be loaded yet. Any null along settings and applications makes
        // this tile show "0".
        CompactMetricTile(
            label = "Brány",
            value = adminData.value?.settings?.applications?.size?.toString() ?: "0",
            modifier = Modifier.weight(1f),
            accentColor = lrwGreen
        )
        // This count comes from the profiles map passed in, not from adminData.
        CompactMetricTile(
            label = "MQTT",
            value = profiles.size.toString(),
            modifier = Modifier.weight(1f),
            accentColor = Color(0xFF6366F1)
        )
    }
}
