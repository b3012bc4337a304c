/*
 * Lazy-list item that shows the administration feedback card, passing it the Android context
 * captured when the item was built.
 */
package cz.torvolia.lrw

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class AdministrationScreenFeedbackItem(
    private val context: Context,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        AdminFeedbackCard(
            context = context,
        )
    }
}
