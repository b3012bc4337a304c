/*
 * Shows the given error text in an InfoPanel with a fixed title and error styling.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class SettingsErrorItem(
    private val error: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        InfoPanel("Nastavení se neuložilo", error, isError = true)
    }
}
