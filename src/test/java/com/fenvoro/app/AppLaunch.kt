package com.fenvoro.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.io.File

/*
 * Launching the whole program (MainActivity under Robolectric) against the stand-in server, for the
 * start command (Start) and the tests of the start path and the main shell.
 */

/** The app as the manifest starts it, pointed at the stand-in server, with the Keystore stand-in. */
fun launchApp(): FenvoRoApp {
    TestBackend.use()
    AndroidKeyStoreProvider.install()
    return ApplicationProvider.getApplicationContext()
}

/** The intent a launcher tap, an App Link (`https://…/app/…`) or a push tap (destination extra) sends. */
fun launchIntent(link: String? = null, destination: String? = null, pushId: Long? = null): Intent {
    val app = ApplicationProvider.getApplicationContext<FenvoRoApp>()
    return Intent(app, MainActivity::class.java).apply {
        if (link != null) {
            action = Intent.ACTION_VIEW
            data = Uri.parse(link)
        } else {
            action = Intent.ACTION_MAIN
        }
        destination?.let { putExtra("destination", it) }
        pushId?.let { putExtra("push_id", it.toString()) }
    }
}

/**
 * A stand-in server of its own, seeded from stubs/backend/data.json as [edit] changes it (config,
 * settings, inbox ...), and the app pointed at it. The caller stops it.
 */
fun backendWith(edit: (JSONObject) -> Unit): Backend {
    val data = JSONObject(File("stubs/backend/data.json").readText()).also(edit)
    val file = File.createTempFile("backend", ".json").apply { deleteOnExit(); writeText(data.toString()) }
    System.setProperty("backend.data", file.path)
    try {
        return Backend.start(0).also { System.setProperty("fenvoro.api.base", it.url()) }
    } finally {
        System.clearProperty("backend.data")
    }
}

/** Signs in through the app's own Repository (as the sign-in screen does) and skips the walkthrough. */
fun signIn(app: FenvoRoApp, login: String = "demo", password: String = "demo1234") {
    app.repo.session.onboarded = true
    runBlocking { app.repo.acceptSession(app.repo.login(login, password)) }
}

/** The texts and content descriptions on screen, in drawing order (every window). */
fun ComposeTestRule.screenTexts(): List<String> {
    val out = ArrayList<String>()
    fun walk(n: SemanticsNode) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[$it]" }
        n.children.forEach { walk(it) }
    }
    onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { walk(it) }
    return out
}

/**
 * Lets the app settle: the main looper is idled while the server calls run on their threads, until
 * the screen's texts have not changed for [quietMillis] (or [maxMillis] have passed).
 */
fun ComposeTestRule.settle(maxMillis: Long = 20_000, quietMillis: Long = 1_500) {
    val start = System.currentTimeMillis()
    var last: List<String>? = null
    var changed = start
    while (System.currentTimeMillis() - start < maxMillis) {
        waitForIdle()
        val now = screenTexts()
        if (now != last) {
            last = now
            changed = System.currentTimeMillis()
        } else if (System.currentTimeMillis() - changed >= quietMillis) {
            return
        }
        Thread.sleep(100)
    }
}

/** Waits (idling the main looper) until [text] is on screen. */
fun ComposeTestRule.waitForText(text: String, maxMillis: Long = 15_000) {
    try {
        waitUntil(maxMillis) { screenTexts().any { it == text || it == "[$text]" } }
    } catch (e: Throwable) {
        throw AssertionError("\"$text\" is not on screen: ${screenTexts()}", e)
    }
}

/** Draws the activity's window into a bitmap (Compose's captureToImage does not work under Robolectric). */
fun windowBitmap(activity: Activity): Bitmap {
    val view = activity.window.decorView
    val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bmp))
    return bmp
}

/** Saves the activity's window as a PNG under target/screenshots. */
fun saveWindowPng(activity: Activity, name: String): File {
    val bmp = windowBitmap(activity)
    val dir = File(System.getProperty("user.dir"), "target/screenshots").apply { mkdirs() }
    val f = File(dir, name)
    f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return f
}
