/*
 * Runs as one Robolectric test that assembles a screen for a person to inspect rather than
 * asserting anything. After the launch or login, the looper's clock is advanced three seconds and
 * the looper is then idled for three real seconds, so delayed work and server replies settle
 * before the texts and the screenshot are taken.
 */
package cz.torvolia.lrw

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's host part (start.sh): Robolectric hosts the app against the in-process stub server,
 * launches an activity (-Dlrw.activity, default MainActivity), optionally logs in (-Dlrw.user/-Dlrw.pass)
 * and opens a section (-Dlrw.section), then prints the screen's texts and writes target/start/<activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {
    @Test
    fun start() {
        TestServer.stub // before anything reads BuildConfig.BASE_URL
        val name = System.getProperty("lrw.activity", "MainActivity")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName("cz.torvolia.lrw.$name") as Class<out Activity>
        val user = System.getProperty("lrw.user")
        // Login happens only for MainActivity with -Dlrw.user set; a user given with any other
        // activity is ignored.
        val ui = if (cls == MainActivity::class.java && user != null) {
            loginMain(user, System.getProperty("lrw.pass", ""))
        } else {
            val context = ApplicationProvider.getApplicationContext<android.app.Application>()
            val intent = Intent(context, cls)
            // The configuration activity needs a placed widget's id in its intent, so an overview
            // widget is created through Robolectric's shadow first.
            if (cls == LrwLiveWidgetConfigActivity::class.java) {
                val id = shadowOf(AppWidgetManager.getInstance(context))
                    .createWidget(LrwLiveWidgetProvider::class.java, R.layout.widget_lrw_live_overview)
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            }
            launch(cls, intent)
        }
        System.getProperty("lrw.section")?.let { ui.openSection(it) }
        ui.idle(3_000)
        val end = System.currentTimeMillis() + 3_000
        // Each round drains due work and sleeps, giving background threads real time to post their
        // results.
        while (System.currentTimeMillis() < end) ui.idle(50).also { Thread.sleep(20) }
        println("== $name against ${TestServer.stub.baseUrl}")
        ui.texts().forEach { println("  $it") }
        val png = File("target/start/$name.png")
        ui.png(png)
        println("== screenshot: ${png.absolutePath}")
    }
}
