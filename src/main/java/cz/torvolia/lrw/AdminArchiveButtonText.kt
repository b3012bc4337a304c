/*
 * Holds the bold "Archivovat" label as one shared RowScope lambda, which AdminArchiveCard passes
 * as content to its dialog's confirm TextButton.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object AdminArchiveButtonText {
    /**
     * RowScope receiver fits row slots; no color is set, so LocalContentColor applies.
     */
    val lambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Archivovat",
            fontWeight = FontWeight.Bold
        )
    }
}
