/*
 * Admin settings reply: an ok flag and optional error, plus application names, per-application
 * settings, and global, device, hidden, downlink profile and mobile update data.
 */
package cz.torvolia.lrw.data

/**
 * Every field has a default, so omitted values become false, null or empty.
 */
data class AdminSettingsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val applications: List<String> = emptyList(),
    val settings: Map<String, AdminApplicationDto> = emptyMap(),
    val global: AdminGlobalDto? = null,
    val devices: Map<String, AdminDeviceDto> = emptyMap(),
    val hidden: AdminHiddenDto? = null,
    val downlink_profiles: Map<String, DownlinkProfileDto> = emptyMap(),
    val mobile_update: AppUpdateResponse? = null
)
