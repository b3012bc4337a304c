/*
 * Renders a fixed section title with a detail line, as a stateless lazy list item that never reads
 * its receiver.
 */
package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val NotificationRulesTitleItem: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(
            title = "Pravidla",
            detail = "Co bude server vyhodnocovat a posílat"
        )
}
