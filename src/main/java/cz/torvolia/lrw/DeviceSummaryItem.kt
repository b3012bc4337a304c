/*
 * Lazy-list item that renders DeviceSummaryCard for the whole device list it was built with.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import cz.torvolia.lrw.data.DeviceDto

internal class DeviceSummaryItem(
    private val devices: List<DeviceDto>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DeviceSummaryCard(devices)
    }
}
