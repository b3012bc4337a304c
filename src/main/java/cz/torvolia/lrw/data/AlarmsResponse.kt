/*
 * Wraps an alarm list reply; defaults are false, null and empty.
 */
package cz.torvolia.lrw.data

data class AlarmsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val alarms: List<AlarmDto> = emptyList()
)
