/*
 * A composable lambda with no parameters that draws one fixed heading in the lrwText colour.
 * Because it is a plain value, it fits any slot that expects a () -> Unit composable.
 */
package cz.torvolia.lrw

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import cz.torvolia.lrw.ui.lrwText

internal val AdminDeleteUserDialogTitle: @Composable () -> Unit = {
        // Bold text at the default size, since no fontSize is passed; no arguments are read.
        Text(
            text = "Smazat uživatele?",
            color = lrwText,
            fontWeight = FontWeight.Bold
        )
}
