package cz.torvolia.lrw.data

/**
 * Device record with its latest readings and meter settings.
 */
data class DeviceDto(
    val device_id: String? = null,
    val application_id: String? = null,
    val received_at: String? = null,
    val received_at_unix: Long? = null,
    val battery_since_at: String? = null,
    val battery_since_unix: Long? = null,
    val battery_runtime_days: Double? = null,
    val temperature: Double? = null,
    val humidity: Double? = null,
    val temperature_pt1000: Double? = null,
    val o2_mV: Double? = null,
    val o2_sen0322_x100: Double? = null,
    val o2_sen0322_percent: Double? = null,
    val o2_sen0322_status: Int? = null,
    val o2_percent: Double? = null,
    val gateway_tx: Double? = null,
    val tx_power_dBm: Double? = null,
    val v_bat: Double? = null,
    val pulses: Double? = null,
    val snr: Double? = null,
    val cycle_minutes: Int? = null,
    val meter_label: String? = null,
    val meter_type: String? = null,
    val pulse_factor: Double? = null,
    val meter_unit: String? = null,
    val meter_decimals: Int? = null,
    val is_online: Boolean? = null,
)
