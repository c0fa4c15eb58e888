package com.fenvoro.app.ui.tools

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import backend.Backend
import com.fenvoro.app.R
import com.fenvoro.app.data.Money
import com.fenvoro.app.ui.components.dateOnly
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1400dp")
class MilestonesScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private var backend: Backend? = null

    @After
    fun stop() { backend?.stop() }

    @Test
    fun theLadderWithProgressAndAwardedLevels() {
        backend = startBackend()
        val repo = signedIn("demo", "demo1234")
        val level1 = runBlocking { repo.milestones() }.getJSONArray("milestones").getJSONObject(0)
        rule.show(repo) { MilestonesScreen(it) }
        rule.waitForText(text(R.string.ms_total_spent))

        // The demo user has spent past level 1 (credited) but not level 2.
        rule.onNodeWithText(text(R.string.ms_next, "$100.00", "$5.00")).assertExists()
        rule.onNodeWithText(text(R.string.ms_credited, dateOnly(level1.getString("awarded_at")))).assertExists()
        assertEquals(3, rule.onAllNodesWithText(text(R.string.ms_locked)).fetchSemanticsNodes().size)
        rule.onNodeWithText("+" + Money.format("40.00", repo.state)).assertExists()
    }

    @Test
    fun switchedOffToolsSayWhy() {
        backend = startBackend { d ->
            val settings = d.getJSONObject("settings")
            settings.getJSONObject("milestones").put("enabled", false)
            settings.getJSONObject("sms").put("enabled", false)
            settings.getJSONObject("features").put("marketplace", false)
        }
        val repo = signedIn("demo", "demo1234")
        var screen by mutableIntStateOf(0)
        rule.show(repo) { nav ->
            when (screen) {
                0 -> MilestonesScreen(nav)
                1 -> MarketplaceScreen(nav)
                else -> SmsScreen(nav)
            }
        }
        rule.waitForText(text(R.string.ms_paused))
        screen = 1
        rule.waitForText(text(R.string.market_closed))
        screen = 2
        rule.waitForText(text(R.string.sms_disabled))
    }
}

/** The rules the tools rest on: CSV sniffing, {name} personalisation, the files of a purchase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToolsRulesTest {
    @Test
    fun csvColumnsAreSniffed() {
        // Header row, quoted cells, the name column after the phone, a repeat and a junk row.
        val csv = "phone;name\n\"+255 712 345 678\";Asha\n0754-000-111;Baraka\n0754-000-111;Again\nhello;world\n"
        assertEquals(listOf(Recipient("+255 712 345 678", "Asha"), Recipient("0754-000-111", "Baraka")), parseRecipientsCsv(csv))
        assertEquals(listOf(Recipient("0712345678")), parseRecipientsCsv("0712345678\n"))
        // Too few phone-like cells: nothing is imported.
        assertEquals(emptyList<Recipient>(), parseRecipientsCsv("name\nAsha\nBaraka\n0712345678\n"))
    }

    @Test
    fun namesArePersonalised() {
        assertEquals("Hi Asha, ok", personalise("Hi {NAME},  ok", "Asha"))
        assertEquals("Hi , ok", personalise("Hi {names}, ok", ""))
    }

    @Test
    fun filesOfAPurchase() {
        val files = filesFrom(JSONObject("""{"files":[{"id":21,"name":"a.txt","size":12,"downloadable":true,"url":null},
            {"id":22,"name":"Video","size":null,"downloadable":false,"url":"https://v.example/x"}]}""").getJSONArray("files"))
        assertEquals(listOf(ProductFile(21, "a.txt", 12, true, null), ProductFile(22, "Video", null, false, "https://v.example/x")), files)
        assertEquals(emptyList<ProductFile>(), filesFrom(null))
    }
}
