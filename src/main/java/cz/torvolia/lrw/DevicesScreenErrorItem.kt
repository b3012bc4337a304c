/*
 * Lazy-list item that reports a failed load: a fixed title, the given error text as body, and
 * error styling.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class DevicesScreenErrorItem(
    private val error: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        InfoPanel(
            title = "Zařízení se nepodařilo načíst",
            body = error,
            isError = true,
        )
    }
}
