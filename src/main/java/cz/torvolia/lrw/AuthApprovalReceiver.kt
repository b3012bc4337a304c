/*
 * Handles the approve and deny buttons of a sign-in approval notification. It reads the approval
 * id and token from the intent and keeps the broadcast alive with goAsync. It then sends the
 * decision through AuthRepository on an IO coroutine, and clears the notification once the send
 * succeeds.
 */
package cz.torvolia.lrw

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import cz.torvolia.lrw.data.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AuthApprovalReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // An absent id reads as 0 and a missing token as empty, and either one makes the block
        // below send nothing.
        val approvalId = intent.getLongExtra(EXTRA_APPROVAL_ID, 0L)
        val approvalToken = intent.getStringExtra(EXTRA_APPROVAL_TOKEN).orEmpty()
        // Any action other than ACTION_APPROVE, ACTION_DENY included, is sent as a denial.
        val approved = intent.action == ACTION_APPROVE
        // goAsync lets the work outlive onReceive, and pendingResult must be finished exactly
        // once.
        val pendingResult = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            // A failed decision keeps the notification, so its buttons can send it again; finish()
            // always runs.
            val sent = runCatching {
                if (approvalId > 0L && approvalToken.isNotBlank()) {
                    AuthRepository(context.applicationContext).decideAuthApproval(
                        approvalId = approvalId,
                        approvalToken = approvalToken,
                        approve = approved,
                    )
                }
            }.isSuccess
            // The notification id is the approval id plus NOTIFICATION_ID_BASE, so approval 42
            // clears notification 810042.
            if (sent) NotificationManagerCompat.from(context).cancel(approvalId.toInt() + NOTIFICATION_ID_BASE)
            pendingResult.finish()
        }
    }

    companion object {
        const val ACTION_APPROVE = "cz.torvolia.lrw.auth.APPROVE"
        const val ACTION_DENY = "cz.torvolia.lrw.auth.DENY"
        const val EXTRA_APPROVAL_ID = "approval_id"
        const val EXTRA_APPROVAL_TOKEN = "approval_token"
        const val NOTIFICATION_ID_BASE = 810000
    }
}
