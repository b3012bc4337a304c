/*
 * User fields, all nullable and null when absent.
 */
package cz.torvolia.lrw.data

data class MobileUser(
    val id: Long? = null,
    val username: String? = null,
    val role: String? = null,
)
