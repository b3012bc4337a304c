/*
 * Renders the device-context block for one fixed device as a lazy-list item.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import cz.torvolia.lrw.data.DeviceDto

internal class DeviceContextItem(
    private val device: DeviceDto
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ChartDeviceContext(device)
    }
}
