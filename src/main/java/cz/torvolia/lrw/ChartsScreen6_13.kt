package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class RecordsErrorItem(
    private val recordsError: MutableState<String?>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        val message = recordsError.value
        // A null message falls back to the fixed placeholder text, so the panel is still shown.
        InfoPanel("Záznamy se nepodařilo načíst", message ?: "Neznámá chyba", true)
    }
}
