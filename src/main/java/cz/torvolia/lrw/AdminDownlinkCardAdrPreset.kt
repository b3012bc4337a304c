/*
 * When invoked, passes the action state with "set_adr" to adminDownlinkCardSetAction, then the
 * value state with "1" to adminDownlinkCardSetValue.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminDownlinkCardAdrPreset(
    private val action: MutableState<String>,
    private val value: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        adminDownlinkCardSetAction(action, "set_adr")
        adminDownlinkCardSetValue(value, "1")
    }
}
