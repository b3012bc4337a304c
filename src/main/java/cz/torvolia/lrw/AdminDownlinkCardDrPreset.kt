/*
 * When invoked, passes the action state with "set_dr" to adminDownlinkCardSetAction, then the
 * value state with "0" to adminDownlinkCardSetValue.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminDownlinkCardDrPreset(
    private val action: MutableState<String>,
    private val value: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        adminDownlinkCardSetAction(action, "set_dr")
        adminDownlinkCardSetValue(value, "0")
    }
}
