/*
 * Carries an admin's change of one user's role, active flag and password.
 */
package cz.torvolia.lrw.data

data class AdminUserUpdateRequest(
    val user_id: Long,
    val role: String,
    val is_active: Boolean,
    val password: String = ""
)
