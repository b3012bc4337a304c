/*
 * When invoked, passes the action state with "set_tx_power" to adminDownlinkCardSetAction, then
 * the value state with "10" to adminDownlinkCardSetValue.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminDownlinkCardTxPowerPreset(
    private val action: MutableState<String>,
    private val value: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        adminDownlinkCardSetAction(action, "set_tx_power")
        adminDownlinkCardSetValue(value, "10")
    }
}
