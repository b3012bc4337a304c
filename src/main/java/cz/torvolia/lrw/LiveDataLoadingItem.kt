/*
 * Provides one lazy-list item lambda that renders a LoadingCard with a fixed title.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object LiveDataLoadingItem {
    val lambda: @Composable LazyItemScope.() -> Unit = {
        LoadingCard(title = "Načítám live data")
    }
}
