package com.fenvoro.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the stand-in server, launches MainActivity under Robolectric
 * pointed at it, lets it settle, prints the texts on screen and saves a PNG of the window to
 * target/screenshots/start.png. Run through JUnitCore by `mvn -q test-compile exec:java@start`.
 *
 * System properties (all optional):
 *  - start.link        an App Link for the launch intent, e.g. https://backend.example/app/notifications
 *  - start.destination a destination extra for the launch intent, e.g. inbox, order_new, order:1003
 *  - start.login       user:password to sign in before the launch (e.g. demo:demo1234); a link or a
 *                      destination signs in as demo:demo1234 when this is not given
 *  - start.backend     "down" launches with the server unreachable (the error screen with Retry)
 *  - start.wait        milliseconds to let the app settle at most (default 20000)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class Start {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val app = launchApp()
        val link = System.getProperty("start.link")?.takeIf { it.isNotBlank() }
        val destination = System.getProperty("start.destination")?.takeIf { it.isNotBlank() }
        val login = System.getProperty("start.login")?.takeIf { it.isNotBlank() }
            ?: if (link != null || destination != null) "demo:demo1234" else null
        login?.let { signIn(app, it.substringBefore(':'), it.substringAfter(':')) }
        // A closed port: every call fails as a transport failure ("network").
        if (System.getProperty("start.backend") == "down") System.setProperty("fenvoro.api.base", "http://127.0.0.1:9")

        ActivityScenario.launch<MainActivity>(launchIntent(link, destination)).use { scenario ->
            rule.settle(maxMillis = System.getProperty("start.wait")?.toLongOrNull() ?: 20_000)
            println("---- screen texts (${TestBackend.backend.url()}) ----")
            rule.screenTexts().forEach { println(it) }
            scenario.onActivity { println("---- screenshot: " + saveWindowPng(it, "start.png").absolutePath) }
        }
    }
}
