/*
 * Wraps the records error state in a callable list item that shows it as an error panel. Reading
 * recordsError.value during composition makes the panel recompose whenever the message changes.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class RecordsErrorItem(
    private val recordsError: MutableState<String?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A null message falls back to the fixed placeholder text, so the panel is still shown.
        InfoPanel("Záznamy se nepodařilo načíst", recordsError.value ?: "Neznámá chyba", true)
    }
}
