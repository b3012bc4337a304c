/*
 * Carries an approval decision; id, token and decision are required, while device_token may be
 * left null.
 */
package cz.torvolia.lrw.data

data class AuthApprovalDecisionRequest(
    val approval_id: Long,
    val approval_token: String,
    val decision: String,
    val device_token: String? = null,
)
