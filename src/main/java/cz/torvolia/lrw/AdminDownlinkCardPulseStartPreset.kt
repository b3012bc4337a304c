/*
 * When invoked, passes the action state with "set_pulse_start" to adminDownlinkCardSetAction, then
 * the value state with "0" to adminDownlinkCardSetValue.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminDownlinkCardPulseStartPreset(
    private val action: MutableState<String>,
    private val value: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        adminDownlinkCardSetAction(action, "set_pulse_start")
        adminDownlinkCardSetValue(value, "0")
    }
}
