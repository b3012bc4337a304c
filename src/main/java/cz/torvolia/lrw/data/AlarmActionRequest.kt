/*
 * Pairs an alarm's id with an action string; both are required.
 */
package cz.torvolia.lrw.data

data class AlarmActionRequest(
    val id: Long,
    val action: String
)
