package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

object ComposableSingletonsMainActivityKt32 : Function3<LazyItemScope, Composer, Int, Unit> {
    
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        // Static section header; the leading number is part of the literal title.
        SectionTitle(
            title = "1. Brána",
            detail = "Vyber bránu pro zobrazení topologie"
        )
    }
}
