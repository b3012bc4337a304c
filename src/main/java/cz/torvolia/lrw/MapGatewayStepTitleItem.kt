/*
 * Renders the numbered gateway step's section title as a stateless lazy list item that never reads
 * its receiver.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val MapGatewayStepTitleItem: @Composable LazyItemScope.() -> Unit = {
    SectionTitle(
        title = "1. Brána",
        detail = "Vyber bránu pro zobrazení topologie"
    )
}
