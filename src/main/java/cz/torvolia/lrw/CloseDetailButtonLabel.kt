/*
 * Provides a fixed button label as a RowScope lambda, so it can be passed straight into a button's
 * content slot.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * The text colour is fixed to white, not taken from the theme.
 */
internal val CloseDetailButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Zavřít detail",
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}
