/*
 * Forwards each toggled Boolean, together with the context and the vibrationEnabled state, to
 * adminFeedbackCardSaveVibration.
 */
package cz.torvolia.lrw

import android.content.Context
import androidx.compose.runtime.MutableState

internal class AdminFeedbackCardVibrationToggle(
    private val context: Context,
    private val vibrationEnabled: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        adminFeedbackCardSaveVibration(context, vibrationEnabled, enabled)
    }
}
