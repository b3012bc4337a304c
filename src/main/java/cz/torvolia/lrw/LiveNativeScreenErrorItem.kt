/*
 * Shows a load error in a message card with a danger style and a fixed title.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.Composable

@Composable
internal fun LiveNativeScreenErrorItem(error: String) {
    LiveMessageCard(
        title = "Nelze načíst live přehled",
        text = error,
        danger = true,
    )
}
