package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object ComposableSingletonsMainActivityKt34 : Function3<RowScope, Composer, Int, Unit> {
    
    override fun invoke(p1: RowScope, composer: Composer, p3: Int) {
        // RowScope content with no fontSize, so the size comes from the ambient text style.
        Text(
            text = "Zavřít detail",
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }
}
