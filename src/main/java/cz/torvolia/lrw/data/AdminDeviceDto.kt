/*
 * Carries one device's admin data, covering labels, scaling, cycle and notification settings,
 * available metrics and keys, where every scalar field may be absent.
 */
package cz.torvolia.lrw.data

/**
 * All scalars default to null and both lists default to empty; notification_thresholds is typed
 * Any, unlike the save form's map of AdminThresholdDto.
 */
data class AdminDeviceDto(
    val application_id: String? = null,
    val received_at: String? = null,
    val dev_eui: String? = null,
    val label: String? = null,
    val type: String? = null,
    val unit: String? = null,
    val pulse_factor: Double? = null,
    val decimals: Int? = null,
    val cycle_minutes: Int? = null,
    val o2_mv_offset: Double? = null,
    val notification_enabled: Boolean? = null,
    val notification_thresholds: Any? = null,
    val available_metrics: List<String> = emptyList(),
    val keys: List<AdminKeyDto> = emptyList(),
)
