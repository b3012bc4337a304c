/*
 * Renders the map wizard's progress bar from the shared step and gateway state, with gateways set
 * to the number of groups. leaves counts all devices at step 0 and only selectedDevices at any
 * other step. For example, with 12 devices of which 3 are selected, step 0 shows 12 and step 1
 * shows 3.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.DeviceDto

internal class MapWizardProgressItem(
    private val groups: List<Pair<String, List<DeviceDto>>>,
    private val devices: List<DeviceDto>,
    private val selectedDevices: List<DeviceDto>,
    private val mapStep: MutableState<Int>,
    private val selectedGateway: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        MapWizardProgress(
            currentStep = mapStep.value,
            selectedGateway = selectedGateway.value,
            gateways = groups.size,
            leaves = if (mapStep.value == 0) devices.size else selectedDevices.size,
        )
    }
}
