package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Same shape as AdminTestNotificationButtonText: bold, no explicit colour, usable as
 * RowScope content.
 */
internal val AdminDeleteButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "Smazat", fontWeight = FontWeight.Bold)
}
