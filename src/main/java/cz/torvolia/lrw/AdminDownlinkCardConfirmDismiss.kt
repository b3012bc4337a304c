/*
 * Every invocation passes the held confirm state with false to adminDownlinkCardSetConfirm,
 * unconditionally.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminDownlinkCardConfirmDismiss(
    private val confirm: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        adminDownlinkCardSetConfirm(confirm, false)
    }
}
