package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Invokes the limited-access warning.
 *
 * @param usersError Error details shown for the blocked request.
 */
internal class AdministrationScreenLimitedAccessPanel(
    private val usersError: String
) {

    /**
     * Shows information about the limited users request.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The title is fixed and only usersError varies. The item scope receiver is not used.
        InfoPanel("Omezený přístup", usersError)
    }
}
