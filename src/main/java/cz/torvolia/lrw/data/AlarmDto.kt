/*
 * Holds one alarm record with its device, key, severity, text and status; every field is nullable
 * and defaults to null.
 */
package cz.torvolia.lrw.data

data class AlarmDto(
    val id: Long? = null,
    val device_id: String? = null,
    val application_id: String? = null,
    val alarm_key: String? = null,
    val alarm_type: String? = null,
    val severity: String? = null,
    val title: String? = null,
    val body_text: String? = null,
    val status: String? = null,
    val first_triggered_at: String? = null,
    val last_triggered_at: String? = null,
    val acknowledged_at: String? = null,
    val resolved_at: String? = null
)
