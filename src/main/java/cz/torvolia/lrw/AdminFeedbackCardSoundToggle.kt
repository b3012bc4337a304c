/*
 * Forwards each toggled Boolean, together with the context and the soundEnabled state, to
 * adminFeedbackCardSaveSound.
 */
package cz.torvolia.lrw

import android.content.Context
import androidx.compose.runtime.MutableState

internal class AdminFeedbackCardSoundToggle(
    private val context: Context,
    private val soundEnabled: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        adminFeedbackCardSaveSound(context, soundEnabled, enabled)
    }
}
