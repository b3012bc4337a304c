/*
 * Renders the stored button text as a bold label capped at one line, for use as the content of a
 * button row given a RowScope.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class AdminArchiveCardButtonLabel(private val buttonText: String) {
    @Composable
    fun invoke(buttonScope: RowScope): Unit = Text(buttonText, fontWeight = FontWeight.Bold, maxLines = 1)
}
