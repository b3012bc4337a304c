/*
 * A labelled device value; accent defaults to the theme's text colour, smallValue to false.
 */
package cz.torvolia.lrw

import androidx.compose.ui.graphics.Color
import cz.torvolia.lrw.ui.lrwText

internal data class DeviceMetricItem(
    val label: String,
    val value: String,
    val accent: Color = lrwText,
    val smallValue: Boolean = false,
)
