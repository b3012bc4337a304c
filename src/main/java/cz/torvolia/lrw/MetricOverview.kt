package cz.torvolia.lrw

import androidx.compose.ui.graphics.Color

/**
 * One overview tile: a count with its unit, accent colour and glyph.
 */
internal data class MetricOverview(
    val title: String,
    val count: Int,
    val unit: String,
    val color: Color,
    val icon: IconKind
)
