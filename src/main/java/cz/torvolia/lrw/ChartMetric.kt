package cz.torvolia.lrw

import androidx.compose.ui.graphics.Color

/**
 * Private to this file, so only code declared alongside it can build one.
 */
private data class ChartMetric(
    val key: String,
    val label: String,
    val unit: String,
    val color: Color,
)
