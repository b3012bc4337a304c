/*
 * Stores the empty-archive list entry as a single LazyItemScope lambda held in an object, so every
 * use shares one instance that draws an InfoPanel.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object AdminArchiveEmptyItem {
    /**
     * Empty-archive item; its subtitle says archived gateways and devices will appear here.
     */
    val lambda: @Composable LazyItemScope.() -> Unit = {
        InfoPanel(
            title = "Archiv je prázdný",
            subtitle = "Archivované brány a zařízení se zobrazí tady."
        )
    }
}
