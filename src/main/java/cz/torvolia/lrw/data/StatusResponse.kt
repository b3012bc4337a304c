package cz.torvolia.lrw.data

/**
 * Session status and logout envelope, shaped like LoginResponse; ok defaults to false.
 */
data class StatusResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val user: MobileUser? = null,
    val csrf: String? = null,
)
