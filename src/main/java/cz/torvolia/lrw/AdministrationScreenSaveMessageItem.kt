/*
 * Shows the success panel with the current save message as its body.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class AdministrationScreenSaveMessageItem(
    private val saveMessage: MutableState<String?>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // When the message lookup returns null, the body becomes an empty string.
        InfoPanel(title = "Hotovo", body = saveMessage.administrationScreenSaveMessage().orEmpty())
    }
}
