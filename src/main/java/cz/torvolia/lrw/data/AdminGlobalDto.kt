/*
 * Holds one global admin setting, an offset in hours.
 */
package cz.torvolia.lrw.data

/**
 * Defaults to null, so an unset offset stays distinct from zero.
 */
data class AdminGlobalDto(
    val time_offset_hours: Int? = null,
)
