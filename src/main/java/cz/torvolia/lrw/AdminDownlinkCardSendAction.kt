/*
 * First resets the confirm state by passing false to adminDownlinkCardSetConfirm. Then it reads
 * the current action, value and offset states and combines them with the fixed deviceId and device
 * in buildDownlinkRequest. The resulting DownlinkRequest is handed to onSend.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminDeviceDto
import cz.torvolia.lrw.data.DownlinkRequest

internal class AdminDownlinkCardSendAction(
    private val onSend: (DownlinkRequest) -> Unit,
    private val deviceId: String,
    private val device: AdminDeviceDto,
    private val confirm: MutableState<Boolean>,
    private val action: MutableState<String>,
    private val value: MutableState<String>,
    private val offset: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        adminDownlinkCardSetConfirm(confirm, false)
        onSend(buildDownlinkRequest(adminDownlinkCardAction(action), adminDownlinkCardValue(value), adminDownlinkCardOffset(offset), deviceId, device))
    }
}
