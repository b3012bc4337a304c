package cz.torvolia.lrw

/**
 * Binds a fixed index so a no-argument click callback can still pass it to onSelectGateway.
 */
private class GatewaySelectAction(
    private val onSelectGateway: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onSelectGateway(index)
    }
}
