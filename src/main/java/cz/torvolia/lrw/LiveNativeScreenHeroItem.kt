package cz.torvolia.lrw

import androidx.compose.runtime.Composable
import cz.torvolia.lrw.data.LiveGatewayDto

@Composable
private fun LiveNativeScreenHeroItem(gateway: LiveGatewayDto) {
    LiveGatewayHero(gateway = gateway)
}
