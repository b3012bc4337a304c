/*
 * Clears the shared map device selection by setting its key back to null.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class MapSelectedDeviceKeyClear(
    private val selectedMapDeviceKey: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        selectedMapDeviceKey.value = null
    }
}
