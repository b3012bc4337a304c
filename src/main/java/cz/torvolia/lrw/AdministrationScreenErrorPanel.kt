package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Invokes error rendering for administration.
 *
 * @param error Shared mutable holder with the latest administration error.
 */
internal class AdministrationScreenErrorPanel(
    private val error: MutableState<String?>
) {

    /**
     * Shows the current administration error.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A null error falls back to the fixed text "Neznámá chyba", so a missing error still gets
        // body text.
        InfoPanel(
            title = "Administrace se nenačetla",
            body = administrationScreenError(error) ?: "Neznámá chyba",
            error = true
        )
    }
}
