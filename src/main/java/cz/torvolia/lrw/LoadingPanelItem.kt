/*
 * Provides one lazy-list item lambda that renders LoadingPanel without arguments.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object LoadingPanelItem {
    val lambda: @Composable LazyItemScope.() -> Unit = {
        LoadingPanel()
    }
}
