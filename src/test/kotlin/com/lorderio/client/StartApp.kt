/*
 * Runs the app once under Robolectric on a fixed 411×891 dp screen. Native graphics mode lets real
 * pixels be drawn. BackendStub is started before the activity, so the app's first requests find
 * it. The printed texts and the PNG are for a person to read, and nothing is asserted.
 */
package com.lorderio.client

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.BackendStub

/**
 * The app's start, not a test (surefire's patterns skip the name): starts the stand-in backend,
 * opens MainActivity under Robolectric, prints the first screen's texts and saves its screenshot
 * as target/start-screen.png. Run: mvn -q -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        BackendStub.start(BackendStub.PORT)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitForIdle()
            // Walks the unmerged tree, so text inside merged nodes such as buttons is listed piece
            // by piece. Nodes without text add nothing.
            val texts = rule.onAllNodes(SemanticsMatcher("any node") { true }, useUnmergedTree = true)
                .fetchSemanticsNodes()
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            println("First screen texts:")
            texts.forEach { println("  $it") }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // The bitmap matches the decor view's size, and view.draw renders the whole window
                // into it.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                val out = File("target/start-screen.png")
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screenshot: ${out.absolutePath} (${view.width}x${view.height})")
            }
        }
    }
}
