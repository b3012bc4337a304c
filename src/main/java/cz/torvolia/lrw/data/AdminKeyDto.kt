/*
 * Name and value pair; either field may be null when absent.
 */
package cz.torvolia.lrw.data

data class AdminKeyDto(
    val name: String? = null,
    val value: String? = null
)
