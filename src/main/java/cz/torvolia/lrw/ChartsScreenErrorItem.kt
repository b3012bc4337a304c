/*
 * Lazy-list item that shows an error panel for a failed chart load.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ChartsScreenErrorItem(
    private val error: MutableState<String?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null message falls back to fixed generic text, so the panel always has a body.
        InfoPanel(
            "Graf se nepodařilo načíst",
            error.value ?: "Neznámá chyba",
            isError = true,
        )
    }
}
