/*
 * Holds the lazy-list item for an empty user list. AdministrationScreen shows it only when no
 * users error is set and the returned user list is empty.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object AdminNoUsersItem {
    /**
     * Empty-state item; its text says the server returned no administrative accounts.
     */
    val lambda: @Composable LazyItemScope.() -> Unit = {
        InfoPanel(
            title = "Žádní uživatelé",
            subtitle = "Server nevrátil žádné administrační účty."
        )
    }
}
