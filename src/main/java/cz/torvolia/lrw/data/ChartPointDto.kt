/*
 * Holds one chart point: optional timestamp text and numeric value.
 */
package cz.torvolia.lrw.data

data class ChartPointDto(val received_at: String? = null, val value: Double? = null)
