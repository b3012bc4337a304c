/*
 * Callback that writes a user card's toggled active flag into its shared state.
 */
package cz.torvolia.lrw

import androidx.compose.runtime.MutableState

internal class AdminUserCardActiveChange(
    private val active: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        active.value = value
    }
}
