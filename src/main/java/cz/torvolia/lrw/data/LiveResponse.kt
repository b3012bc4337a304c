/*
 * Live response envelope: ok defaults to false, gateways to an empty list, and error and
 * generated_at to null.
 */
package cz.torvolia.lrw.data

data class LiveResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val generated_at: String? = null,
    val gateways: List<LiveGatewayDto> = emptyList(),
)
