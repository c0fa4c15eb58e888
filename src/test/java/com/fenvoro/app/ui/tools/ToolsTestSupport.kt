package com.fenvoro.app.ui.tools

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.fenvoro.app.data.Api
import com.fenvoro.app.data.AppState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.SessionStore
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.LocalSnackbar
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A fresh stand-in server for one test (purchases and sends must not leak into other tests). */
fun startBackend(edit: (JSONObject) -> Unit = {}): Backend {
    val data = JSONObject(File("stubs/backend/data.json").readText()).also(edit)
    val file = File.createTempFile("data", ".json").apply { writeText(data.toString()); deleteOnExit() }
    System.setProperty("backend.data", file.path)
    try {
        return Backend.start(0).also { System.setProperty("fenvoro.api.base", it.url()) }
    } finally {
        System.clearProperty("backend.data")
    }
}

/** The Repository as FenvoRoApp wires it, signed in as [login] (with [code] when it asks for 2FA). */
fun signedIn(login: String, password: String, code: String? = null): Repository = runBlocking {
    AndroidKeyStoreProvider.install()
    val ctx = ApplicationProvider.getApplicationContext<Context>()
    val session = SessionStore(ctx)
    val repo = Repository(Api(session), session, AppState())
    var r = repo.login(login, password)
    if (code != null) r = repo.login2fa(r.getString("challenge"), code)
    repo.acceptSession(r)
    repo.me()
    repo
}

/** Shows [screen] as the shell hosts it: repo and snackbar provided, inside a NavHost. */
fun ComposeContentTestRule.show(repo: Repository, screen: @Composable (NavController) -> Unit) = setContent {
    val snackbar = remember { SnackbarHostState() }
    CompositionLocalProvider(LocalRepo provides repo, LocalSnackbar provides snackbar) {
        Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { pad ->
            val nav = rememberNavController()
            NavHost(nav, "screen", Modifier.padding(pad)) { composable("screen") { screen(nav) } }
        }
    }
}

fun text(id: Int, vararg args: Any): String = ApplicationProvider.getApplicationContext<Context>().getString(id, *args)

/** Waits for [s] on screen: answers come from the server on other threads. */
fun ComposeContentTestRule.waitForText(s: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(s, substring).fetchSemanticsNodes().isNotEmpty() }

/** Answers the activity the screen started for a result (a picker) with [data]. */
fun AndroidComposeTestRule<*, ComponentActivity>.answerPicker(data: Uri) {
    val shadow = shadowOf(activity)
    val started = shadow.nextStartedActivityForResult
    runOnUiThread { shadow.receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(data)) }
}

/** One contact row, as the phone picker's data URI gives it. */
class FakeContacts : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(arrayOf("data1", "display_name")).apply { addRow(arrayOf("0715000003", "Mama")) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}
