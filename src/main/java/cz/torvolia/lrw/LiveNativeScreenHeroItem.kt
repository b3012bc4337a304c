/*
 * Renders the gateway hero card for the given gateway.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.Composable
import cz.torvolia.lrw.data.LiveGatewayDto

@Composable
internal fun LiveNativeScreenHeroItem(gateway: LiveGatewayDto) {
    LiveGatewayHero(gateway = gateway)
}
