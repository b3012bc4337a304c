/*
 * Per-application archive summary with id, device count and row count, each nullable and null by
 * default.
 */
package cz.torvolia.lrw.data

data class ArchivedApplicationDto(
    val application_id: String? = null,
    val device_count: Int? = null,
    val row_count: Long? = null,
)
