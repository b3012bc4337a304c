package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Content of the primary action button in the browser panel.
@Composable
internal fun RowScope.PrimaryActionButtonContent(primaryAction: String) {
    // Shows the action label as plain text inside the button row.
    Text(text = primaryAction)
}
