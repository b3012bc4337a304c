package cz.torvolia.lrw.data

// MARK: - Events

data class EventsResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val events: List<EventDto> = emptyList(),
)
