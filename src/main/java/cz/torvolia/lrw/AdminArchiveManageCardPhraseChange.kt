/*
 * Handles text-field changes by writing each new delete-phrase value into the shared phrase state
 * exactly as typed, without trimming.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminArchiveManageCardPhraseChange(private val deletePhrase: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(next: String): Unit = setAdminArchiveManageCardDeletePhrase(deletePhrase, next)
}
