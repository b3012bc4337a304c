package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Invokes save error rendering for administration.
 *
 * @param saveError Shared mutable holder with the latest save error.
 */
internal class AdministrationScreenSaveErrorPanel(
    private val saveError: MutableState<String?>
) {

    /**
     * Shows the latest administration save error.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // A null save error gives an empty body. The panel still shows its title with error =
        // true.
        InfoPanel(
            title = "Uložení se nepodařilo",
            body = administrationScreenSaveError(saveError) ?: "",
            error = true
        )
    }
}
