/*
 * Per-device archive summary keyed by application and device id, with a nullable row count.
 */
package cz.torvolia.lrw.data

data class ArchivedDeviceDto(
    val application_id: String? = null,
    val device_id: String? = null,
    val row_count: Long? = null,
)
