/*
 * Writes the key that deviceSelectionKey derives from a tapped device into the shared map
 * selection state, replacing any earlier selection.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DeviceDto

internal class MapDeviceSelectAction(
    private val selectedMapDeviceKey: MutableState<String?>,
) : Function1<DeviceDto, Unit> {
    override fun invoke(device: DeviceDto) {
        selectedMapDeviceKey.value = deviceSelectionKey(device)
    }
}
