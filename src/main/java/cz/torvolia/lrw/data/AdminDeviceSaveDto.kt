/*
 * Holds the values sent when storing one device's admin settings.
 */
package cz.torvolia.lrw.data

/**
 * Unlike AdminDeviceDto, most fields are required; only o2_mv_offset (0.0) and keys (empty) have
 * defaults.
 */
data class AdminDeviceSaveDto(
    val label: String,
    val type: String,
    val unit: String,
    val pulse_factor: Double,
    val decimals: Int,
    val cycle_minutes: Int,
    val o2_mv_offset: Double = 0.0,
    val notification_enabled: Boolean,
    val notification_thresholds: Map<String, AdminThresholdDto>,
    val keys: List<AdminKeyDto> = emptyList(),
)
