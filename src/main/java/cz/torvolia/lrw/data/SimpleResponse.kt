/*
 * Generic result; ok stays false unless the response sets it.
 */
package cz.torvolia.lrw.data

data class SimpleResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val status: String? = null,
)
