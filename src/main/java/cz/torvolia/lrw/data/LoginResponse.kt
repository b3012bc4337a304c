package cz.torvolia.lrw.data

// ---- Response envelope --------------------------------------------------------------

data class LoginResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val user: MobileUser? = null,
    val csrf: String? = null,
)
