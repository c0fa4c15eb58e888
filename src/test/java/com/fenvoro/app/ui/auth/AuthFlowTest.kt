package com.fenvoro.app.ui.auth

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.fenvoro.app.R
import com.fenvoro.app.data.AppConfigData
import com.fenvoro.app.data.Repository
import com.fenvoro.app.testRepository
import com.fenvoro.app.ui.LocalRepo
import com.fenvoro.app.ui.theme.FenvoRoTheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sign-in stage composed with the program's Repository against stubs/backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1400dp")
class AuthFlowTest {
    @get:Rule
    val rule = createComposeRule()

    private lateinit var repo: Repository
    private val opened = mutableListOf<String>()
    private fun s(id: Int) = ApplicationProvider.getApplicationContext<Application>().getString(id)

    /**
     * AuthFlow as AppRoot shows it: the main stage once signed in, back to sign-in when the server
     * ends the session (`signedOut`, set by the 401 handler wired as FenvoRoApp wires it) or on logout.
     */
    private fun show(adjust: (AppConfigData) -> AppConfigData = { it }) {
        repo = testRepository {
            repo.session.clearAccount()
            repo.state.user.value = null
            repo.state.signedOut.value = true
        }
        val config = adjust(runBlocking { repo.loadConfig() })
        val uriHandler = object : UriHandler { override fun openUri(uri: String) { opened += uri } }
        rule.setContent {
            CompositionLocalProvider(LocalRepo provides repo, LocalUriHandler provides uriHandler) {
                FenvoRoTheme {
                    var signedIn by remember { mutableStateOf(false) }
                    val signedOut by repo.state.signedOut.collectAsState()
                    val loggedOut by repo.state.loggedOut.collectAsState()
                    val user by repo.state.user.collectAsState()
                    LaunchedEffect(signedOut) { if (signedOut) signedIn = false }
                    LaunchedEffect(loggedOut) { if (loggedOut) { signedIn = false; repo.state.loggedOut.value = false } }
                    if (signedIn) Text("MAIN ${user?.username}")
                    else AuthFlow(config = config, signedOutBySession = signedOut) { signedIn = true }
                }
            }
        }
    }

    private fun waitFor(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }
    private fun gone(text: String) = rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))
    private fun button(text: String) = rule.onNode(hasClickAction() and hasText(text)).performScrollTo()
    /** Clicks and lets the click's own state change (busy, error cleared) compose before waiting on the server. */
    private fun click(text: String) {
        button(text).performClick()
        rule.waitForIdle()
    }

    private fun signIn(login: String, password: String) {
        field(s(R.string.username_or_email)).performTextReplacement(login)
        field(s(R.string.password)).performTextReplacement(password)
        click(s(R.string.sign_in))
    }

    @Test
    fun signInWithPasswordAndLegalLinks() {
        show()
        // Legal links open the config's addresses.
        click(s(R.string.terms))
        click(s(R.string.privacy))
        assertEquals(listOf("https://fenvoro.example/terms", "https://fenvoro.example/privacy"), opened)
        // An empty required field and a wrong password: the server's errors show under the password.
        signIn("demo", "")
        waitFor("Enter your password.")
        signIn("demo", "wrong-password")
        waitFor("The username or password is not right.")
        assertNull(repo.session.token)
        signIn("demo", "demo1234")
        waitFor("MAIN demo")
        assertNotNull(repo.session.token)
    }

    @Test
    fun sessionEndedByServerAndLogoutReturnToSignIn() {
        show()
        signIn("demo", "demo1234")
        waitFor("MAIN demo")
        // The server revokes the token; the next call gets 401 and the app is signed out.
        runBlocking { repo.api.post("auth/logout") }
        runBlocking { runCatching { repo.me() } }
        waitFor(s(R.string.session_ended))
        assertNull(repo.session.token)
        signIn("demo", "demo1234")
        waitFor("MAIN demo")
        // A deliberate logout comes back to sign-in without the session notice.
        runBlocking { repo.logout() }
        waitFor(s(R.string.sign_in))
        assertTrue(gone(s(R.string.session_ended)))
    }

    @Test
    fun twoFactorSignsInAndAnExpiredChallengeGoesBack() {
        show()
        signIn("secure", "secure1234")
        waitFor(s(R.string.tfa_title))
        // Five wrong codes use the challenge up; the next try is 2fa_expired and returns to sign-in.
        repeat(5) {
            field(s(R.string.tfa_code)).performTextReplacement("000000")
            click(s(R.string.verify))
            waitFor("That code is not right.")
        }
        click(s(R.string.verify))
        waitFor(s(R.string.login_title))
        assertNull(repo.session.token)
        signIn("secure", "secure1234")
        waitFor(s(R.string.tfa_title))
        field(s(R.string.tfa_code)).performTextInput("123456")
        click(s(R.string.verify))
        waitFor("MAIN secure")
        assertNotNull(repo.session.token)
    }

    @Test
    fun registerWithTheConfiguredFields() {
        show { it.copy(signupName = "hidden", signupPhone = "required") }
        click(s(R.string.create_account))
        waitFor(s(R.string.register_title))
        // Name is hidden; phone is asked for without the optional mark.
        assertTrue(gone(s(R.string.full_name)))
        field(s(R.string.phone)).assertExists()
        val username = "auth_${System.nanoTime() % 1_000_000_000}"
        field(s(R.string.username)).performTextInput(username)
        field(s(R.string.password)).performTextInput("abcd")
        // The email is required: without it the button stays off.
        button(s(R.string.create_account)).assertIsNotEnabled()
        field(s(R.string.email)).performTextInput("$username@example.com")
        field(s(R.string.phone)).performTextInput("12")
        button(s(R.string.create_account)).assertIsEnabled()
        click(s(R.string.create_account))
        // The server's field errors show under their fields.
        waitFor("Use at least 8 characters.")
        waitFor("Enter a phone number with 7-15 digits.")
        field(s(R.string.password)).performTextReplacement("long-enough-1")
        field(s(R.string.phone)).performTextReplacement("+255 700 111 222")
        click(s(R.string.create_account))
        waitFor("MAIN $username")
        assertNotNull(repo.session.token)
    }

    @Test
    fun forgotPasswordByEmailAndBySms() {
        show()
        // An account with a phone of its own, so resetting its password touches no other test.
        val username = "reset_${System.nanoTime() % 1_000_000_000}"
        val phone = "+2557" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        runBlocking { repo.register(mapOf("username" to username, "email" to "$username@example.com", "password" to "first-pass-1", "phone" to phone)) }
        click(s(R.string.forgot_password))
        waitFor(s(R.string.forgot_title))
        // Both methods are on in the config, so the choice shows. By email: the server's message.
        field(s(R.string.email)).performTextInput("$username@example.com")
        click(s(R.string.send_link))
        waitFor("If an account uses $username@example.com, a reset link is on its way.")
        // By SMS: a code goes to the phone, then code + new password, then back to sign-in.
        click(s(R.string.by_sms))
        field(s(R.string.phone)).performTextReplacement(phone)
        click(s(R.string.send_code))
        waitFor(s(R.string.sms_code))
        field(s(R.string.sms_code)).performTextInput("000000")
        field(s(R.string.new_password)).performTextInput("second-pass-2")
        click(s(R.string.update_password))
        waitFor("That code is not right or has expired.")
        field(s(R.string.sms_code)).performTextReplacement("246810")
        click(s(R.string.update_password))
        waitFor(s(R.string.login_title))
        signIn(username, "second-pass-2")
        waitFor("MAIN $username")
    }

    @Test
    fun forgotPasswordWithOneMethodHasNoChoice() {
        show { it.copy(resetBySms = false) }
        click(s(R.string.forgot_password))
        waitFor(s(R.string.forgot_title))
        field(s(R.string.email)).assertExists()
        assertTrue(gone(s(R.string.by_sms)))
        // Back returns to sign-in.
        rule.onNodeWithContentDescription(s(R.string.back)).performClick()
        waitFor(s(R.string.login_title))
    }
}
