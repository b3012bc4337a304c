package cz.torvolia.lrw

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest

/** Stops the stub for [block]; the fetch then fails on 127.0.0.1 (connection refused) and never tries another host. */
fun <T> stubDown(block: () -> T): T {
    val port = TestServer.stub.port
    TestServer.stub.stop()
    try {
        return block()
    } finally {
        TestServer.stub.start(port)
    }
}

/**
 * Like waitFor, but lays the screen out first: Robolectric never draws, and a lazy list composes
 * the items that new data adds only in a layout pass.
 */
fun Ui.see(text: String, timeoutMs: Long = 15_000): Ui = waitUntil(timeoutMs, text) {
    fun layout(v: View) {
        if (v is ViewRootForTest) v.measureAndLayoutForTest()
        if (v is ViewGroup) for (i in 0 until v.childCount) layout(v.getChildAt(i))
    }
    layout(activity.window.decorView)
    has(text)
}
