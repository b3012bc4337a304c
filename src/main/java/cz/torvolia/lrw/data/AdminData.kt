/*
 * Groups settings with users, which default to empty, and an optional users error.
 */
package cz.torvolia.lrw.data

data class AdminData(
    val settings: AdminSettingsResponse,
    val users: List<AdminUserDto> = emptyList(),
    val usersError: String? = null
)
