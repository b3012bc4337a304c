/*
 * Shows the device rail, marking the active device by its index and forwarding selection taps as
 * an index.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.Composable
import cz.torvolia.lrw.data.LiveDeviceDto

@Composable
internal fun LiveNativeScreenDeviceRailItem(
    devices: List<LiveDeviceDto>,
    activeDevice: LiveDeviceDto,
    onSelectDevice: (Int) -> Unit,
) {
    LiveDeviceRail(
        devices = devices,
        activeIndex = devices.indexOf(activeDevice).coerceAtLeast(0),
        onSelectDevice = onSelectDevice,
    )
}
