/*
 * Shows a fixed placeholder panel as a stateless lazy list item, with the secondary button
 * switched off.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val NoDataItem: @Composable LazyItemScope.() -> Unit = {
    InfoPanel(
        title = "Žádná data",
        detail = "Nejdřív je potřeba načíst zařízení z API.",
        useSecondaryButton = false
    )
}
