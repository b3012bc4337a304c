/*
 * Lazy-list item for an empty result, whose title and body both depend on whether the shared query
 * is blank.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class EmptyResultItem(
    private val queryState: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        InfoPanel(
            title = if (queryState.value.isBlank()) "Žádné brány" else "Nic nenalezeno",
            body = if (queryState.value.isBlank()) {
                "V této části nejsou dostupné žádné brány ani zařízení."
            } else {
                "Zkus upravit hledaný text."
            },
            isError = false,
        )
    }
}
