/*
 * Passes the confirm state with true to adminDownlinkCardSetConfirm only if hasDevEui was true at
 * construction; otherwise invoking does nothing.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminDownlinkCardConfirmIfEui(
    private val hasDevEui: Boolean,
    private val confirm: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (hasDevEui) adminDownlinkCardSetConfirm(confirm, true)
    }
}
