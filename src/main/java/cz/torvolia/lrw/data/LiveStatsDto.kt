/*
 * Holds device, online and offline counts that default to zero, and an avg_rssi that stays null
 * unless set.
 */
package cz.torvolia.lrw.data

data class LiveStatsDto(
    val devices: Int = 0,
    val online: Int = 0,
    val offline: Int = 0,
    val avg_rssi: Double? = null,
)
