/*
 * Forwards each received string unchanged, together with the held offset state, to
 * adminGlobalCardSetOffset.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminGlobalCardOffsetInput(
    private val offset: MutableState<String>
) : (String) -> Unit {
    override fun invoke(next: String) {
        adminGlobalCardSetOffset(offset, next)
    }
}
