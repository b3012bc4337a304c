/*
 * Creates the typed delete-phrase state, starting empty; AdminArchiveManageCardPhraseChange fills
 * it and the delete actions reset it.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object AdminArchiveManageCardDeletePhraseInit : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
