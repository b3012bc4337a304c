package cz.torvolia.lrw

import androidx.compose.runtime.MutableState
import cz.torvolia.lrw.data.AdminGlobalDto

internal class AdminGlobalCardSaveToggle(
    private val onSave: (AdminGlobalDto) -> Unit,
    private val editing: MutableState<Boolean>,
    private val offset: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // First press enters edit mode; the next one saves the offset clamped to -24..24 (0 if not a number).
        if (!adminGlobalCardEditing(editing)) {
            adminGlobalCardSetEditing(editing, true)
        } else {
            // Example: "30" saves 24, "-5" saves -5, "abc" or blank saves 0.
            onSave(AdminGlobalDto(adminGlobalCardOffset(offset).toIntOrNull()?.coerceIn(-24, 24) ?: 0))
            // Edit mode ends after onSave returns; if onSave throws, editing stays on.
            adminGlobalCardSetEditing(editing, false)
        }
    }
}
