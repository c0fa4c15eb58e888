package com.fenvoro.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.fenvoro.app.data.Api
import com.fenvoro.app.data.AppState
import com.fenvoro.app.data.Repository
import com.fenvoro.app.data.SessionStore
import keystore.AndroidKeyStoreProvider

/** The stand-in server, started once per test JVM; the app's Api is pointed at it. */
object TestBackend {
    val backend: Backend by lazy { Backend.start(0) }

    fun use(): Backend = backend.also { System.setProperty("fenvoro.api.base", it.url()) }
}

/** The Repository wired as FenvoRoApp wires it, against the stand-in server. */
fun testRepository(onUnauthorized: () -> Unit = {}): Repository {
    TestBackend.use()
    // SessionStore encrypts the token with an AndroidKeyStore key, which Robolectric lacks.
    AndroidKeyStoreProvider.install()
    val context = ApplicationProvider.getApplicationContext<Context>()
    val session = SessionStore(context)
    val api = Api(session).also { it.onUnauthorized = onUnauthorized }
    return Repository(api, session, AppState())
}
