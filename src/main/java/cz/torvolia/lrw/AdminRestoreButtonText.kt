/*
 * Holds a fixed bold label as a RowScope composable. This is the receiver type that Material3
 * buttons use for their content, so it can be passed directly as a button's content.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object AdminRestoreButtonText {
    /**
     * Bold restore label for a row slot; inherits content color since none is set.
     */
    val lambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Obnovit",
            fontWeight = FontWeight.Bold
        )
    }
}
