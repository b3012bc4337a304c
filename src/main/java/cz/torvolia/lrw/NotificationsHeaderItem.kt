/*
 * Renders the notifications screen header as a stateless lazy list item: a large bold title over a
 * smaller muted subtitle.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import cz.torvolia.lrw.ui.lrwMuted
import cz.torvolia.lrw.ui.lrwText

/**
 * The two Text calls have no wrapping layout of their own, so their placement depends on the item
 * that hosts this lambda.
 */
internal val NotificationsHeaderItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Notifikace",
            color = lrwText,
            fontSize = 31.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "Upozornění i při zhasnutém telefonu",
            color = lrwMuted,
            fontSize = 15.sp
        )
}
