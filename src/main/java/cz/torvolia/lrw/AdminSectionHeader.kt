/*
 * Shows the selected section's title in a ChartBackRow whose trailing lambda sets the shared
 * selectedSection state to null.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class AdminSectionHeader(
    private val selected: AdminSection,
    private val selectedSection: MutableState<String?>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        ChartBackRow(
            title = selected.title,
            closeText = "Zpět na administraci",
            closeContentDescription = "Vybraná část administrace"
        ) {
            selectedSection.setSelectedSection(null)
        }
    }

    /**
     * Assigning value goes through MutableState, so Compose recomposes whatever reads
     * selectedSection.
     */
    private fun MutableState<String?>.setSelectedSection(value: String?) {
        this.value = value
    }
}
