/*
 * Wraps a user list reply; defaults are false, no error and no items.
 */
package cz.torvolia.lrw.data

data class AdminUsersResponse(
    val ok: Boolean = false,
    val error: String? = null,
    val items: List<AdminUserDto> = emptyList()
)
