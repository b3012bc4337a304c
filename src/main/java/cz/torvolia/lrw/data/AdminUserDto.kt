/*
 * Holds one user row; all fields are nullable and default to null.
 */
package cz.torvolia.lrw.data

data class AdminUserDto(
    val id: Long? = null,
    val username: String? = null,
    val role: String? = null,
    val is_active: Int? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
    val last_login_at: String? = null
)
