package cz.torvolia.lrw

import cz.torvolia.lrw.data.LiveGatewayDto

// Gateway handler that ignores the selection.
internal object EmptyGatewayCallback : (LiveGatewayDto) -> Unit {
    /**
     * Discards the gateway, so choosing one never changes any state.
     */
    override fun invoke(gateway: LiveGatewayDto) {
    }
}
