/*
 * After a fixed pause, selects a gateway by index, then clears the loading name and closes the
 * gateway menu.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun liveNativeScreenSelectGateway(
    onSelectGateway: (Int) -> Unit,
    index: Int,
    gatewayLoadingName: MutableState<String?>,
    showGatewayMenu: MutableState<Boolean>,
) {
    // The 650 ms delay is cancellable, so cancelling the caller skips all three steps below.
    delay(650)
    onSelectGateway(index)
    gatewayLoadingName.value = null
    showGatewayMenu.value = false
}
