/*
 * Optional min and max bounds; either may be null.
 */
package cz.torvolia.lrw.data

data class AdminThresholdDto(
    val min: Double? = null,
    val max: Double? = null
)
