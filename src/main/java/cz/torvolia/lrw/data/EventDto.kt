/*
 * Models one event: type, title, body, severity, status, actor and creation time, plus optional
 * port, topic and payload encodings.
 */
package cz.torvolia.lrw.data

/**
 * All fields are nullable with null defaults, so a partial record can still be built.
 */
data class EventDto(
    val id: String? = null,
    val event_type: String? = null,
    val title: String? = null,
    val body: String? = null,
    val device_id: String? = null,
    val application_id: String? = null,
    val severity: String? = null,
    val status: String? = null,
    val actor: String? = null,
    val created_at: String? = null,
    val fPort: Int? = null,
    val hex: String? = null,
    val base64: String? = null,
    val topic: String? = null,
)
