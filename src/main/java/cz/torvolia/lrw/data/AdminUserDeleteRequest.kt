/*
 * Names the user to delete by a required numeric id.
 */
package cz.torvolia.lrw.data

data class AdminUserDeleteRequest(
    val user_id: Long
)
