/*
 * Holds the empty-state list item for a missing device list. AdministrationScreen shows it in the
 * meters, thresholds and downlink sections whenever their device list is empty.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * LazyItemScope receiver means this runs only as lazy list item content.
 */
internal object AdminNoDevicesItem {
    val lambda: @Composable LazyItemScope.() -> Unit = {
        InfoPanel(
            title = "Žádná zařízení",
            subtitle = "Zařízení se zobrazí po načtení dat."
        )
    }
}
