package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MainMenuOverviewErrorInit : Function0<MutableState<String?>> {
    /**
     * The cast makes the state String? rather than Nothing?.
     */
    override fun invoke(): MutableState<String?> = mutableStateOf(null as? String)
}
