/*
 * Derives dashboard counts and averages from device and alarm lists, once at construction.
 */
package cz.torvolia.lrw.data

data class OverviewData(
    val devices: List<DeviceDto>,
    val alarms: List<AlarmDto>,
    val serverNow: String?,
) {
    val totalDevices = devices.size
    val onlineDevices = devices.count { it.is_online == true }
    val offlineDevices = (totalDevices - onlineDevices).coerceAtLeast(0)
    val criticalAlarms = alarms.count { it.severity.equals("critical", ignoreCase = true) }
    /**
     * Missing timestamps count as 0L; null only when devices is empty.
     */
    val latestDevice = devices.maxByOrNull { it.received_at_unix ?: 0L }
    /**
     * Null, not zero, when no device reports a value.
     */
    val avgBattery = devices.mapNotNull { it.v_bat }.takeIf { it.isNotEmpty() }?.average()
    val avgSnr = devices.mapNotNull { it.snr }.takeIf { it.isNotEmpty() }?.average()
}
