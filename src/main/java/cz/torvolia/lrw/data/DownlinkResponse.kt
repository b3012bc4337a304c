/*
 * Reports ok, which defaults to false, an optional error, and a topic, port and payload in three
 * encodings.
 */
package cz.torvolia.lrw.data

data class DownlinkResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val topic: String? = null,
    val fPort: Int? = null,
    val hex: String? = null,
    val hex_compact: String? = null,
    val base64: String? = null,
)
