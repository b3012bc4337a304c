package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

object ComposableSingletonsMainActivityKt36 : Function3<LazyItemScope, Composer, Int, Unit> {
    
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        // Fixed progress text; it reads no state, so it cannot show the sync result.
        InfoPanel(
            title = "Ukládám nastavení",
            detail = "Synchronizuji stav notifikací se serverem.",
            useSecondaryButton = false
        )
    }
}
