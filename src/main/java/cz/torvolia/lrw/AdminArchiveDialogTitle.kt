/*
 * Supplies the archive confirmation title as one stored composable lambda, which AdminArchiveCard
 * hands to AdminDialog as its title slot instead of building a title inline.
 */
package cz.torvolia.lrw

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import cz.torvolia.lrw.ui.lrwText

internal object AdminArchiveDialogTitle {
    /**
     * Archive confirmation title; color is pinned to lrwText rather than inherited from context.
     */
    val lambda: @Composable () -> Unit = {
        Text(
            text = "Archivovat?",
            color = lrwText,
            fontWeight = FontWeight.Bold
        )
    }
}
