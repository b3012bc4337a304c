/*
 * Holds one metric as label, value and tone, each an optional string.
 */
package cz.torvolia.lrw.data

data class LiveMetricDto(
    val label: String? = null,
    val value: String? = null,
    val tone: String? = null,
)
