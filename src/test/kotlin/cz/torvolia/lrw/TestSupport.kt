/*
 * Shared Robolectric helpers for the app's tests: one in-process stub server per JVM, activity
 * launching with cleanup, a login shortcut, and Ui, which finds Compose semantics nodes across
 * every window to read texts, type, click and take screenshots. Every action in Ui ends in idle(),
 * which drains the main looper and forces Compose layout, so callers see the screen after the
 * action. Launched activities stay in a file-level list until closeLaunched, which tests call in
 * @After.
 */
package cz.torvolia.lrw

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import cz.torvolia.lrw.stub.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** One stub server for the JVM; BuildConfig.BASE_URL reads the property it sets. */
object TestServer {
    /**
     * Lazy, so the first access anywhere starts the server on a free port (start() defaults to 0)
     * and publishes its base URL before app code can read it; later accesses return the same
     * instance.
     */
    val stub: StubServer by lazy {
        StubServer(File("stubs/seed.json")).start().also { System.setProperty("lrw.baseUrl", it.baseUrl) }
    }

    /**
     * Returns the same running server with its state rebuilt from the seed file, dropping whatever
     * earlier tests changed.
     */
    fun reset(): StubServer = stub.also { it.reset() }
}

private val launched = mutableListOf<Ui>()

/** Stops the stub for [block]; calls then fail on 127.0.0.1 (connection refused) and never reach another host. */
fun <T> stubDown(block: () -> T): T {
    // The port is captured first so the restart reuses it and the base URL the app already read
    // stays valid.
    val port = TestServer.stub.port
    TestServer.stub.stop()
    try {
        return block()
    } finally {
        // Runs even when the block throws, so a failing assertion inside does not leave the server
        // down for later tests.
        TestServer.stub.start(port)
    }
}

fun launch(cls: Class<out Activity>, intent: Intent? = null): Ui {
    // Touched only for its side effect: the server and its URL property exist before the
    // activity's code runs.
    TestServer.stub
    val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
    // setup() drives the activity through create, start, postCreate, resume and visible; the Ui is
    // recorded for closeLaunched before its first idle.
    return Ui(controller.setup()).also { launched += it }.idle()
}

/**
 * For @After: ends every launched activity and lets pending work drain, since a resumption left queued on the
 * main looper when a test ends is dropped, and Compose's main dispatcher would then hang the next tests.
 */
fun closeLaunched() {
    // runCatching keeps one activity that fails to pause, stop or destroy from stopping the others
    // from being closed.
    launched.forEach { ui -> ui.controller.runCatching { pause().stop().destroy() } }
    launched.clear()
    // Five rounds of idling with short sleeps let work posted from background threads during
    // teardown reach the looper and run.
    repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
}

/** MainActivity with a fresh seed, logged in through its own login form, main menu shown. */
fun loginMain(user: String = "admin", pass: String = "admin-pass", intent: Intent? = null): Ui {
    // The seed is reloaded before launching, so the login always meets the seeded accounts and no
    // earlier session.
    TestServer.reset()
    val ui = launch(MainActivity::class.java, intent)
    // The login form is recognised as at least two editable fields; the first two are filled as
    // username and password in that order.
    ui.waitUntil { ui.editables().size >= 2 }
    ui.editables().let { ui.setText(it[0], user); ui.setText(it[1], pass) }
    ui.click("Přihlásit")
    // Login counts as done once no editable field remains and some text is shown; a login error
    // that keeps the form up ends in waitUntil's timeout.
    ui.waitUntil { ui.editables().isEmpty() && ui.texts().isNotEmpty() }
    return ui
}

/** Opens a main-menu section by its drawer entry. */
fun Ui.openSection(title: String): Ui = click(title).idle()

class Ui(val controller: ActivityController<out Activity>) {
    val activity: Activity get() = controller.get()

    // Searches the activity's decor view and every other view known to WindowManagerGlobal, so
    // Compose content in dialogs and popups is found too; the private mViews field is read by
    // reflection inside runCatching, and if that fails only the activity window is searched.
    private fun roots(): List<ViewRootForTest> {
        val views = mutableListOf<View>(activity.window.decorView)
        runCatching {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            val field = global.getDeclaredField("mViews").apply { isAccessible = true }
            (field.get(instance) as List<*>).filterIsInstance<View>().forEach { if (it !in views) views += it }
        }
        val found = mutableListOf<ViewRootForTest>()
        fun walk(v: View) {
            if (v is ViewRootForTest) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        views.forEach(::walk)
        return found
    }

    // Unmerged trees, so each Text and each field is its own node and ownTexts sees only that
    // node's values.
    fun nodes(): List<SemanticsNode> =
        roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    private fun SemanticsNode.ownTexts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    // Adds every descendant's texts, so a text field can match by a label or placeholder held in
    // its child nodes.
    private fun SemanticsNode.allTexts(): List<String> = ownTexts() + children.flatMap { it.allTexts() }

    // Blank strings are dropped, so empty fields and empty descriptions do not show up in the
    // screen listing.
    fun texts(): List<String> = nodes().flatMap { it.ownTexts() }.filter { it.isNotBlank() }

    fun has(text: String): Boolean = texts().any { it.contains(text) }

    fun editables(): List<SemanticsNode> = nodes().filter { SemanticsActions.SetText in it.config }

    fun idle(ms: Long = 0): Ui {
        shadowOf(Looper.getMainLooper()).idle()
        // idleFor advances Robolectric's clock by ms, running delayed posts and frame callbacks
        // that fall due in that span.
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        // Compose lays out a changed screen of the same size on the next draw, and Robolectric never draws.
        roots().forEach { it.measureAndLayoutForTest() }
        // A last idle runs work that the forced layout posted.
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    fun waitUntil(timeoutMs: Long = 15_000, what: String = "condition", check: () -> Boolean): Ui {
        // Both clocks must run out: the looper's (delays, frames) and the wall clock (server calls on IO threads).
        val end = System.currentTimeMillis() + timeoutMs
        var looperMs = 0L
        while (true) {
            // Each round advances the looper 16 ms and sleeps 10 ms; with the 15 000 ms default it
            // needs at least 938 rounds (938 × 16 = 15 008) and also 15 s of real time before it
            // throws.
            idle(16)
            looperMs += 16
            if (check()) return this
            if (looperMs > timeoutMs && System.currentTimeMillis() > end) {
                throw AssertionError("Timed out waiting for $what; screen: ${texts()}")
            }
            Thread.sleep(10)
        }
    }

    fun waitFor(text: String, timeoutMs: Long = 15_000): Ui = waitUntil(timeoutMs, "\"$text\"") { has(text) }

    fun waitGone(text: String, timeoutMs: Long = 15_000): Ui = waitUntil(timeoutMs, "no \"$text\"") { !has(text) }

    /** Clicks the nearest clickable node (or ancestor) of a node showing [text]; exact match first. */
    fun click(text: String): Ui {
        val all = nodes()
        // Exact matches come first and substring matches after, so a node can appear twice; the
        // first node with a clickable ancestor wins, e.g. a button showing exactly "Další" beats a
        // longer text containing it.
        val matches = all.filter { text in it.ownTexts() } + all.filter { n -> n.ownTexts().any { it.contains(text) } }
        for (node in matches) {
            var n: SemanticsNode? = node
            // Climbs to the nearest ancestor with OnClick, since a Text inside a button carries no
            // click action itself; nodes with none above them are skipped.
            while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
            val action = n?.config?.get(SemanticsActions.OnClick)?.action ?: continue
            action()
            return idle()
        }
        throw AssertionError("Nothing clickable shows \"$text\"; screen: ${texts()}")
    }

    fun setText(node: SemanticsNode, value: String) {
        // Replaces the whole content through the SetText semantics action; a node without that
        // action throws here, because get on a semantics configuration fails for a missing key.
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        idle()
    }

    /** Types into the text field whose label, placeholder or current text contains [label]. */
    fun input(label: String, value: String): Ui {
        // The first editable node in tree order whose own or descendant texts contain the label is
        // used, so a label shared by two fields picks the earlier one.
        val field = editables().firstOrNull { f -> f.allTexts().any { it.contains(label) } }
            ?: throw AssertionError("No text field \"$label\"; screen: ${texts()}")
        setText(field, value)
        return this
    }

    /** Needs @GraphicsMode(GraphicsMode.Mode.NATIVE) on the test class. */
    fun png(file: File) {
        val view = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from failing when the decor view was never laid out
        // and has zero size.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value is ignored.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
