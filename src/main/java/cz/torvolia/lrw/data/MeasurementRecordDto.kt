/*
 * Carries one measurement record: identifiers, a receive time kept as a String, radio link values,
 * sensor readings and meter fields.
 */
package cz.torvolia.lrw.data

/**
 * Every property defaults to null, so a record with any subset of fields, even none, still
 * constructs.
 */
data class MeasurementRecordDto(
    val received_at: String? = null,
    val device_id: String? = null,
    val application_id: String? = null,
    val temperature: Double? = null,
    val humidity: Double? = null,
    val rssi: Double? = null,
    val snr: Double? = null,
    val tx_power_dBm: Double? = null,
    val v_bat: Double? = null,
    val o2_mV: Double? = null,
    val o2_sen0322_x100: Double? = null,
    val o2_sen0322_percent: Double? = null,
    val o2_sen0322_status: Int? = null,
    val o2_percent: Double? = null,
    val meter_value: Double? = null,
    val meter_label: String? = null,
    val meter_type: String? = null,
    val meter_unit: String? = null,
    val meter_decimals: Int? = null
)
