/*
 * Renders the AdminSectionCard for sections[index] and, from the card's lambda, stores that
 * section's key in the shared selectedSection state.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class AdminSectionItem(
    private val sections: List<AdminSection>,
    private val selectedSection: MutableState<String?>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        AdminSectionCard(section = sections[index]) {
            // The key, not the AdminSection itself, is stored, so the selection stays a plain
            // string.
            selectedSection.setSelectedSection(sections[index].key)
        }
    }

    private fun MutableState<String?>.setSelectedSection(value: String?) {
        this.value = value
    }
}
