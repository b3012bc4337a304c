/*
 * Holds a success flag, error text and lists of archived applications and devices, both empty by
 * default.
 */
package cz.torvolia.lrw.data

data class ArchiveItemsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val applications: List<ArchivedApplicationDto> = emptyList(),
    val devices: List<ArchivedDeviceDto> = emptyList(),
)
