package cz.torvolia.lrw

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChartsDbgTest {
    @Test
    fun dbg() {
        val ui = loginMain()
        ui.openSection("Grafy").idle(500)
        val d = ui.activity.window.decorView
        println("DBG req=" + d.isLayoutRequested + " attached=" + d.isAttachedToWindow + " shown=" + d.isShown + " w=" + d.width)
        fun walk(v: View) { if (v is ViewRootForTest) { println("DBG root req=" + v.view.isLayoutRequested); val cv = v.view; cv.forceLayout(); cv.measure(View.MeasureSpec.makeMeasureSpec(cv.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(cv.height, View.MeasureSpec.EXACTLY)); cv.layout(cv.left, cv.top, cv.right, cv.bottom) }; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(d)
        ui.idle(100)
        println("DBG texts " + ui.texts().take(12))
    }
}
