/*
 * Provides one composable lambda that draws the menu glyph as a white 28 dp icon.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object MenuButtonIcon {
    /**
     * Unlike the list-item lambdas, it takes no LazyItemScope receiver.
     */
    val lambda: @Composable () -> Unit = {
        MenuGlyph(
            kind = IconKind.Menu,
            tint = Color.White,
            modifier = Modifier.size(28.dp)
        )
    }
}
