package cz.torvolia.lrw.data

// MARK: - Live tree

data class LiveGatewayDto(
    val id: String? = null,
    val name: String? = null,
    val online: Boolean = false,
    val last_seen: String? = null,
    val stats: LiveStatsDto = LiveStatsDto(),
    val devices: List<LiveDeviceDto> = emptyList(),
)
