/*
 * Shows the hero card for the active device, along with its position in the device list and the
 * slide value.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.Composable
import cz.torvolia.lrw.data.LiveDeviceDto

@Composable
internal fun LiveNativeScreenDeviceHeroItem(
    activeDevice: LiveDeviceDto,
    devices: List<LiveDeviceDto>,
    slideLeft: Int,
) {
    LiveDeviceHero(
        device = activeDevice,
        currentIndex = devices.indexOf(activeDevice).coerceAtLeast(0),
        total = devices.size,
        slideLeft = slideLeft,
    )
}
