/*
 * Bundles a chart reply with its status, metric details and points.
 */
package cz.torvolia.lrw.data

/**
 * Unset fields default to ok false and no points.
 */
data class ChartResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val metric: String? = null,
    val label: String? = null,
    val unit: String? = null,
    val points: List<ChartPointDto> = emptyList()
)
