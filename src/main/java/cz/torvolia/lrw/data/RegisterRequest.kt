package cz.torvolia.lrw.data

/**
 * Body of the register call; both fields are required.
 */
data class RegisterRequest(
    val username: String,
    val password: String,
)
