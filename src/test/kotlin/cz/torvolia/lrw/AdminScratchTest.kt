package cz.torvolia.lrw

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class AdminScratchTest {
    @Test
    fun dump() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val ui = loginMain()
        ui.idle(1000)
        ui.nodes().filter { "ScrollToIndex" in it.config.toString() }.forEach { println("NODE-OV ${it.id} ${it.boundsInRoot} ${it.children.size}") }
        ui.openSection("Administrace")
        val v = ui.activity.window.decorView
        println("LAYOUTREQ ${v.isLayoutRequested} ${v.width}x${v.height}")
        try {
            v.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2400, android.view.View.MeasureSpec.EXACTLY))
            v.layout(0, 0, 400, 2400)
            println("MEASURED OK")
        } catch (e: Throwable) { println("MEASURE-FAIL"); e.printStackTrace(System.out) }
        for (i in 0 until 3) { Thread.sleep(500); ui.idle(200)
          ui.nodes().filter { "ScrollToIndex" in it.config.toString() }.forEach { n ->
            var li: androidx.compose.ui.layout.LayoutInfo? = n.layoutInfo
            while (li != null) { println("LI $i placed=${li.isPlaced} attached=${li.isAttached} ${li.width}x${li.height} deact=${li.isDeactivated}"); li = li.parentInfo }
          } }
    }
}
