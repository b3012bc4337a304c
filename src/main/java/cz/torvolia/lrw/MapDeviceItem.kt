/*
 * Draws one map device card, picked from selectedDevices by its index. A click stores that
 * device's deviceSelectionKey in the shared selectedMapDeviceKey state.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DeviceDto

internal class MapDeviceItem(
    private val selectedDevices: List<DeviceDto>,
    private val selectedMapDeviceKey: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid position in selectedDevices, or the list lookup throws.
        MapDeviceNodeCard(
            device = selectedDevices[index],
            onClick = { selectedMapDeviceKey.value = deviceSelectionKey(selectedDevices[index]) },
        )
    }
}
