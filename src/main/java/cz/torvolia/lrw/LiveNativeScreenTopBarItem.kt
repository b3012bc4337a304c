/*
 * Renders the top bar with gateway and device counts and the refresh countdown, and opens the
 * gateway menu on tap.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.LiveGatewayDto

@Composable
internal fun LiveNativeScreenTopBarItem(
    onlineGateways: Int,
    gateways: List<LiveGatewayDto>,
    onlineDevices: Int,
    totalDevices: Int,
    refreshLeft: Int,
    onRefresh: () -> Unit,
    showGatewayMenu: MutableState<Boolean>,
) {
    LiveTopBar(
        onlineGateways = onlineGateways,
        totalGateways = gateways.size,
        onlineDevices = onlineDevices,
        totalDevices = totalDevices,
        refreshLeft = refreshLeft,
        onRefresh = onRefresh,
        onClick = { showGatewayMenu.value = true },
    )
}
