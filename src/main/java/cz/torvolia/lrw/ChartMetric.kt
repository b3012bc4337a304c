package cz.torvolia.lrw

import androidx.compose.ui.graphics.Color

/**
 * One quantity a device can chart: the key the server is asked for, its label, unit and colour.
 */
internal data class ChartMetric(
    val key: String,
    val label: String,
    val unit: String,
    val color: Color,
)
