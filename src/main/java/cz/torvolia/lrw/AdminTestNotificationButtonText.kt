/*
 * Bold label lambda with a RowScope receiver, matching a Material3 Button content slot; colour
 * comes from the button.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val AdminTestNotificationButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "Otestovat odezvu", fontWeight = FontWeight.Bold)
}
