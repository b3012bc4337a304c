/*
 * Holds one shared LazyItemScope lambda that draws a LoadingCard with a fixed archive-loading
 * title and no other content.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object AdminArchiveLoadingItem {
    /**
     * Item-scoped loading card whose title reports that the archive is loading.
     */
    val lambda: @Composable LazyItemScope.() -> Unit = {
        LoadingCard(title = "Načítám archiv")
    }
}
