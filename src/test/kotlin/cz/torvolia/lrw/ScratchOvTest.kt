package cz.torvolia.lrw

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ScratchOvTest {
    @Test
    fun shot() {
        val ui = loginMain()
        ui.openSection("Alarmy").idle(3000)
        println("TEXTS2 " + ui.texts())
        fun walk(v: View) { if (v is ViewRootForTest) v.measureAndLayoutForTest(); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(ui.activity.window.decorView)
        ui.idle()
        println("TEXTS3 " + ui.texts())
    }
}
