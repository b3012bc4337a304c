package cz.torvolia.lrw

import androidx.compose.ui.graphics.Color

/**
 * One entry of the administration menu: the key it is selected by, its texts, icon and colour.
 */
internal data class AdminSection(
    val key: String,
    val title: String,
    val description: String,
    val icon: IconKind,
    val color: Color,
)
