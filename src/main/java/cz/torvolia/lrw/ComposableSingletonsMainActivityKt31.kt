package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

object ComposableSingletonsMainActivityKt31 : Function3<LazyItemScope, Composer, Int, Unit> {
    
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        // Fixed empty-state text; nothing here depends on the list data or the item scope.
        InfoPanel(
            title = "Žádná data",
            detail = "Nejdřív je potřeba načíst zařízení z API.",
            useSecondaryButton = false
        )
    }
}
