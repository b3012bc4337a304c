/*
 * Request to create a user; role falls back to "admin" when not given.
 */
package cz.torvolia.lrw.data

data class AdminUserCreateRequest(
    val username: String,
    val password: String,
    val role: String = "admin"
)
