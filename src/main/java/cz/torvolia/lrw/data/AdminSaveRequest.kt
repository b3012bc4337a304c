/*
 * Gathers admin edits to applications, devices, global settings, downlink profiles and the mobile
 * update into one request.
 */
package cz.torvolia.lrw.data

data class AdminSaveRequest(
    val applications: Map<String, AdminApplicationDto> = emptyMap(),
    val devices: Map<String, AdminDeviceSaveDto> = emptyMap(),
    val global: AdminGlobalDto = AdminGlobalDto(0),
    val downlink_profiles: Map<String, DownlinkProfileSaveDto> = emptyMap(),
    val mobile_update: AppUpdateResponse? = null
)
