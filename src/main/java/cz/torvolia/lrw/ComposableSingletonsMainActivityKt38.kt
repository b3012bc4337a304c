package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val ComposableSingletonsMainActivityKt38: @Composable LazyItemScope.() -> Unit = {
        // Static header above the rule rows; title and detail are fixed literals.
        SectionTitle(
            title = "Pravidla",
            detail = "Co bude server vyhodnocovat a posílat"
        )
}
