/*
 * Holds an optional label, value and tone string, each defaulting to null when absent.
 */
package cz.torvolia.lrw.data

data class LivePrimaryDto(
    val label: String? = null,
    val value: String? = null,
    val tone: String? = null,
)
