/*
 * Request naming a target and application; mode defaults to "archive" and device_id to null.
 */
package cz.torvolia.lrw.data

data class ArchiveRequest(
    val mode: String = "archive",
    val target: String,
    val application_id: String,
    val device_id: String? = null,
)
