package cz.torvolia.lrw

import androidx.compose.ui.graphics.Color

/**
 * Private to this file, so only MetricOverview.kt can build one.
 */
private data class MetricOverview(
    val title: String,
    val count: Int,
    val unit: String,
    val color: Color,
    val icon: IconKind
)
