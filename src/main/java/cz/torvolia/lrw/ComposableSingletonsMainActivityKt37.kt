package cz.torvolia.lrw

import androidx.compose.runtime.Composer

object ComposableSingletonsMainActivityKt37 : Function2<Composer, Int, Unit> {
    
    override fun invoke(composer: Composer, p2: Int) {
        // Takes no scope, so it fits a plain composable content slot.
        LrwLiveApp()
    }
}
