/*
 * Describes one downlink command: an action plus device and application identifiers.
 */
package cz.torvolia.lrw.data

/**
 * Settings after dev_eui default to null, so a request can leave unused ones out.
 */
data class DownlinkRequest(
    val action: String,
    val device_id: String,
    val application_name: String,
    val application_id: String,
    val dev_eui: String,
    val minutes: Int? = null,
    val enabled: Boolean? = null,
    val dr: Int? = null,
    val tx_power: Int? = null,
    val meter_value: Double? = null,
    val pulse_count: Long? = null,
    val offset: Double? = null,
    val pulse_factor: Double? = null,
)
