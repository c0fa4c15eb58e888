package com.fenvoro.app.ui.tools

import android.app.Application
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import backend.Backend
import com.fenvoro.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1400dp")
class SmsScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()
    private lateinit var backend: Backend

    @Before
    fun start() { backend = startBackend() }

    @After
    fun stop() = backend.stop()

    @Test
    fun addNumbersThenSendWithAnInvalidOneAndWithout() {
        val repo = signedIn("demo", "demo1234")
        rule.show(repo) { SmsScreen(it) }
        rule.waitForText(text(R.string.sms_sender_status, "FENVORO", text(R.string.w_approved)), substring = true)

        // Typed: split on commas, semicolons and spaces, the repeat dropped.
        rule.onNodeWithText(text(R.string.sms_add_numbers)).performTextInput("0712345678, 0754000111;0712345678 12345")
        rule.onNodeWithText(text(R.string.sms_add)).performClick()
        rule.onNodeWithText(text(R.string.sms_recipients_n, "3")).assertExists()
        rule.onNodeWithText(text(R.string.message)).performTextInput("Hello ")
        rule.onNodeWithText("+ {name}").performScrollTo().performClick()
        rule.onNodeWithText(text(R.string.sms_preview_for, "0712345678")).assertExists()
        rule.onNodeWithText(text(R.string.sms_chars, 6, 1)).assertExists()
        rule.onNodeWithText("$0.09").assertExists()

        // The server refuses the invalid number; the form stays as it was.
        rule.onNodeWithText(text(R.string.sms_send)).performScrollTo().performClick()
        rule.onNodeWithText(text(R.string.sms_confirm_body, 3, "$0.09")).assertExists()
        rule.onNodeWithText(text(R.string.send)).performClick()
        rule.waitForText("1 number(s) are not valid: 12345")
        rule.onNodeWithText("12345").performScrollTo().performClick()

        // A CSV file with a name column, then one contact.
        val csv = Uri.parse("content://files/people.csv")
        shadowOf(rule.activity.contentResolver).registerInputStream(csv, "name,phone\nAsha,0713000001\nBaraka,0713000002\n".byteInputStream())
        rule.onNodeWithText(text(R.string.sms_import_csv)).performScrollTo().performClick()
        rule.answerPicker(csv)
        rule.waitForText(text(R.string.sms_file_added, 2))
        rule.mainClock.advanceTimeBy(5_000)
        Robolectric.setupContentProvider(FakeContacts::class.java, "com.android.contacts")
        rule.onNodeWithText(text(R.string.sms_from_contacts)).performScrollTo().performClick()
        rule.answerPicker(Uri.parse("content://com.android.contacts/data/9"))
        rule.waitForText("Mama · 0715000003")
        rule.onNodeWithText("Asha · 0713000001").assertExists()
        rule.onNodeWithText(text(R.string.sms_recipients_n, "5")).assertExists()

        rule.onNodeWithText(text(R.string.sms_send)).performScrollTo().performClick()
        rule.onNodeWithText(text(R.string.send)).performClick()
        rule.waitForText(text(R.string.sms_queued, 5, "$0.15"))
        rule.mainClock.advanceTimeBy(5_000)
        rule.waitForText(text(R.string.sms_batch_recipients, 5))
        rule.onNodeWithText(text(R.string.sms_recipients_n, "0")).assertExists()
        assertEquals("123.99", repo.state.user.value?.balance)
    }

    @Test
    fun registerASenderId() {
        val repo = signedIn("secure", "secure1234", code = "123456")
        rule.show(repo) { SmsScreen(it) }
        rule.waitForText(text(R.string.sms_register_title))
        rule.onNodeWithText(text(R.string.sms_send)).assertIsNotEnabled()

        // Upper-cased, only letters, digits and spaces.
        rule.onNodeWithText(text(R.string.sms_sender_id)).performTextInput("my-brand 1!")
        rule.onNodeWithText("MYBRAND 1").assertExists()
        rule.onNodeWithText(text(R.string.sms_register)).performClick()
        rule.waitForText(text(R.string.sms_sender_submitted))
        rule.mainClock.advanceTimeBy(5_000)
        rule.waitForText(text(R.string.sms_sender_status, "MYBRAND 1", text(R.string.w_pending)), substring = true)
        rule.onNodeWithText(text(R.string.sms_register_title)).assertDoesNotExist()
    }
}
