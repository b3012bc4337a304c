package cz.torvolia.lrw

import androidx.compose.ui.graphics.Color

/**
 * Private to this file, so only code declared alongside it can build one.
 */
internal data class AdminSection(
    val key: String,
    val title: String,
    val description: String,
    val icon: IconKind,
    val color: Color,
)
