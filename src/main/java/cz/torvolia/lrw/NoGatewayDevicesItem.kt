/*
 * Shows a fixed placeholder panel for a gateway with no devices, as a stateless lazy list item
 * without a secondary button.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val NoGatewayDevicesItem: @Composable LazyItemScope.() -> Unit = {
    InfoPanel(
        title = "Bez zařízení",
        detail = "Vybraná brána zatím nemá dostupná zařízení.",
        useSecondaryButton = false
    )
}
