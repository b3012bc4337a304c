/*
 * All four fields are optional, each defaulting to null.
 */
package cz.torvolia.lrw.data

data class AdminApplicationDto(
    val label: String? = null,
    val unit: String? = null,
    val pulse_factor: Double? = null,
    val decimals: Int? = null
)
