/*
 * Lazy-list item that feeds the wizard progress display from the current step, the selected
 * gateway and counts taken from the lists passed in.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import cz.torvolia.lrw.data.DeviceDto

internal class DeviceWizardProgressItem(
    private val gatewayGroups: List<Pair<String, List<DeviceDto>>>,
    private val devices: List<DeviceDto>,
    private val selectedDevices: List<DeviceDto>,
    private val deviceStepState: MutableState<Int>,
    private val selectedGatewayState: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The step is read once, so the step shown and the count chosen below come from the same
        // value.
        val currentDeviceStep = deviceStepState.value
        DeviceWizardProgress(
            currentStep = currentDeviceStep,
            selectedGateway = selectedGatewayState.value,
            gatewayCount = gatewayGroups.size,
            deviceCount = when (currentDeviceStep) {
                // Step 0 counts every device; any other step counts only selectedDevices, so with
                // 40 devices and 6 selected the display shows 40, then 6.
                0 -> devices.size
                else -> selectedDevices.size
            },
        )
    }
}
