package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwText

/**
 * Holds no state, so one shared instance serves every composition; the LazyItemScope receiver is
 * never read.
 */
internal val MapHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Mapa",
        color = lrwText,
        fontSize = 31.sp,
        fontWeight = FontWeight.Bold
    )
    Text(
        text = "Topologie bran a zařízení",
        color = lrwMuted,
        fontSize = 15.sp
    )
}
