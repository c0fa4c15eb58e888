package com.fenvoro.app.ui.tools

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.fenvoro.app.MainActivity
import com.fenvoro.app.R
import com.fenvoro.app.launchApp
import com.fenvoro.app.launchIntent
import com.fenvoro.app.signIn
import com.fenvoro.app.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tools open from the program's start: App Links and push destinations reach their routes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
class ToolsLinksTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun appLinksAndDestinationsOpenTheTools() {
        signIn(launchApp())
        ActivityScenario.launch<MainActivity>(launchIntent(link = "https://backend.example/app/sms")).use {
            rule.waitForText(text(R.string.sms_title))
            rule.waitForText(text(R.string.sms_intro, "$0.03"))
        }
        ActivityScenario.launch<MainActivity>(launchIntent(link = "https://backend.example/app/marketplace")).use {
            rule.waitForText("Instagram Growth Guide")
        }
        ActivityScenario.launch<MainActivity>(launchIntent(destination = "milestones")).use {
            rule.waitForText(text(R.string.ms_total_spent))
        }
    }
}
