/*
 * Carries optional rssi and snr doubles plus an integer quality, all null by default.
 */
package cz.torvolia.lrw.data

data class LiveSignalDto(
    val rssi: Double? = null,
    val snr: Double? = null,
    val quality: Int? = null,
)
