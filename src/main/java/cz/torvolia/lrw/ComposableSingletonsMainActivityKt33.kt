package cz.torvolia.lrw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

object ComposableSingletonsMainActivityKt33 : Function3<LazyItemScope, Composer, Int, Unit> {
    
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        // Fixed message for a gateway with no devices; it reads none of its arguments.
        InfoPanel(
            title = "Bez zařízení",
            detail = "Vybraná brána zatím nemá dostupná zařízení.",
            useSecondaryButton = false
        )
    }
}
