/*
 * Provides the shared bold "Zrušit" label that AdminDialog uses as its dismiss TextButton content,
 * so the cancel button of every admin dialog looks the same.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object AdminCancelButtonText {
    /**
     * Bold cancel label; color left unset so the surrounding LocalContentColor decides it.
     */
    val lambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Zrušit",
            fontWeight = FontWeight.Bold
        )
    }
}
