/*
 * Device list reply: ok flag, optional error text, devices, and server time.
 */
package cz.torvolia.lrw.data

data class DevicesResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val devices: List<DeviceDto> = emptyList(),
    val server_now: String? = null
)
