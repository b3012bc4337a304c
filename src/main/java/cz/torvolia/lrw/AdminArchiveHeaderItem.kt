/*
 * Keeps the archive section header as one LazyItemScope lambda on an object; it draws a
 * SectionTitle with fixed Czech title and subtitle strings.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object AdminArchiveHeaderItem {
    /**
     * Section header item: archived entries can be restored or permanently deleted from the
     * database.
     */
    val lambda: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(
            title = "Archivované položky",
            subtitle = "Obnova nebo trvalé smazání z databáze."
        )
    }
}
