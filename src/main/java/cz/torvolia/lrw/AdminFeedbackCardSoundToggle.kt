package cz.torvolia.lrw

import android.content.Context
import androidx.compose.runtime.MutableState

internal class AdminFeedbackCardSoundToggle(
    private val context: Context,
    private val soundEnabled: MutableState<Boolean>
) : (Boolean) -> Unit {
    /**
     * Hands the new value and context to adminFeedbackCardSaveSound.
     */
    override fun invoke(v: Boolean) {
        adminFeedbackCardSaveSound(context, soundEnabled, v)
    }
}
