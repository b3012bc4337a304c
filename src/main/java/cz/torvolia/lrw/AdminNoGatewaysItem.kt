/*
 * Holds the lazy-list item for an empty application list. AdministrationScreen uses it only in the
 * applications section, when the settings contain no applications.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object AdminNoGatewaysItem {
    /**
     * Empty-state item saying administration holds no applications and no gateways.
     */
    val lambda: @Composable LazyItemScope.() -> Unit = {
        InfoPanel(
            title = "Žádné brány",
            subtitle = "Administrace neobsahuje žádné aplikace ani brány."
        )
    }
}
