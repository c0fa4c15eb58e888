/*
 * Checks the formatting helpers for dates, relative times, grouped numbers, hosts and status
 * labels under a fixed US locale and UTC zone. The locale and zone are set before each test and
 * the ones found when the instance was built are put back after, so the expected texts do not
 * depend on the machine. statusLabel is composable, so it is read inside setContent.
 */
package com.fenvoro.app.ui.components

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import com.fenvoro.app.R
import java.time.Instant
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The formatting rules the screens rely on (ago needs the platform's wording, statusLabel the resources). */
// A plain Application: these rules need no app state (FenvoRoApp joins the build with the shell).
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class FormatTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Captured when the test instance is built, before fix() changes them.
     */
    private val locale = Locale.getDefault()
    private val zone = TimeZone.getDefault()

    @Before
    fun fix() {
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @After
    fun restore() {
        Locale.setDefault(locale)
        TimeZone.setDefault(zone)
    }

    @Test
    fun datesFromIsoTimes() {
        assertEquals("May 1, 2024, 10:30 AM", dateTime("2024-05-01T10:30:00Z"))
        // An offset is converted to the device's zone; a time without offset is taken as device time.
        assertEquals("May 1, 2024, 10:30 AM", dateTime("2024-05-01T13:30:00.000000+03:00"))
        assertEquals("May 1, 2024, 10:30 AM", dateTime("2024-05-01 10:30:00"))
        // Only the date part is shown; in UTC, 23:59 is still the same day.
        assertEquals("May 1, 2024", dateOnly("2024-05-01T23:59:00Z"))
        assertEquals("May 1, 2024", dateOnly("2024-05-01"))
        // The extra 10 seconds keeps the gap over five minutes even if formatting runs a moment
        // later.
        assertEquals("5 minutes ago", ago(Instant.now().minusSeconds(5 * 60 + 10).toString()))
        assertEquals("2 hours ago", ago(Instant.now().minusSeconds(2 * 3600 + 10).toString()))
        for (f in listOf(::dateTime, ::dateOnly, ::ago)) {
            // Null and blank input give an empty string from all three.
            assertEquals("", f(null))
            assertEquals("", f("  "))
        }
    }

    @Test
    fun numbersAndHosts() {
        assertEquals("1,234,567", num(1234567))
        // A Long past the Int range is grouped the same way.
        assertEquals("12,000,000,000", num(12_000_000_000L))
        assertEquals("999", num(999))
        assertEquals("instagram.com", hostOf("https://www.instagram.com/p/abc?x=1"))
        assertEquals("tiktok.com", hostOf("tiktok.com/@someone"))
        // A port is dropped as well.
        assertEquals("youtube.com", hostOf("http://youtube.com:8080/watch"))
        assertEquals("", hostOf(null))
        assertEquals("", hostOf(""))
    }

    @Test
    fun statusLabels() {
        var known = ""
        var unknown = ""
        rule.setContent {
            // Called inside setContent since statusLabel is composable; a status it does not know
            // falls back to st_unknown.
            known = statusLabel("pending")
            unknown = statusLabel("something-new")
        }
        rule.waitForIdle()
        val res = ApplicationProvider.getApplicationContext<Context>().resources
        assertEquals(res.getString(R.string.st_pending), known)
        assertEquals(res.getString(R.string.st_unknown), unknown)
    }
}
