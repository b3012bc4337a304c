package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

object ComposableSingletonsMainActivityKt38 : Function3<LazyItemScope, Composer, Int, Unit> {
    
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        // Static header above the rule rows; title and detail are fixed literals.
        SectionTitle(
            title = "Pravidla",
            detail = "Co bude server vyhodnocovat a posílat"
        )
    }
}
