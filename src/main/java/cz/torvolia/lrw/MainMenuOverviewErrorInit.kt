package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MainMenuOverviewErrorInit : Function0<MutableState<String?>> {
    /**
     * The overview error starts null: no load has failed yet.
     */
    override fun invoke(): MutableState<String?> = mutableStateOf(null)
}
