/*
 * A fixed lazy-list item content that shows the progress panel for saving the notification
 * settings.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val SavingSettingsItem: @Composable LazyItemScope.() -> Unit = {
        // Fixed progress text; it reads no state, so it cannot show the sync result.
        InfoPanel(
            title = "Ukládám nastavení",
            detail = "Synchronizuji stav notifikací se serverem.",
            useSecondaryButton = false
        )
}
