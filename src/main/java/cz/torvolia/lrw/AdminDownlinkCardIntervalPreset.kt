/*
 * Passes "set_interval" to adminDownlinkCardSetAction and the device's cycle_minutes as text to
 * adminDownlinkCardSetValue. If cycle_minutes is null, "15" is used instead, so 30 gives "30".
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminDeviceDto

internal class AdminDownlinkCardIntervalPreset(
    private val device: AdminDeviceDto,
    private val action: MutableState<String>,
    private val value: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        adminDownlinkCardSetAction(action, "set_interval")
        adminDownlinkCardSetValue(value, "${device.cycle_minutes ?: 15}")
    }
}
