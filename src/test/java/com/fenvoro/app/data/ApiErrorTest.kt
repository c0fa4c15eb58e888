package com.fenvoro.app.data

import android.app.Application
import com.fenvoro.app.TestBackend
import com.fenvoro.app.testRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiErrorTest {

    /**
     * Runs block and returns the ApiException it throws. If block finishes normally, the
     * AssertionError fails the test; any other exception type escapes the catch and also fails it.
     */
    private fun failure(block: suspend () -> Unit): ApiException = runBlocking {
        try {
            block()
            throw AssertionError("expected an ApiException")
        } catch (e: ApiException) {
            e
        }
    }

    @Test
    fun fieldErrorsCarryStatusCodeAndFields() {
        val repo = testRepository()
        val e = failure { repo.api.post("auth/register", jsonOf("username" to "", "email" to "not-an-email", "password" to "x")) }
        assertEquals(422, e.status)
        assertEquals("validation_error", e.code)
        assertTrue(e.fields.containsKey("email"))
        assertTrue(e.message!!.isNotBlank())
        assertFalse(e.isNetwork)
    }

    @Test
    fun unreachableServerIsANetworkError() {
        val repo = testRepository()
        System.setProperty("fenvoro.api.base", "http://127.0.0.1:1")
        try {
            val e = failure { repo.api.get("config") }
            assertEquals("network", e.code)
            assertTrue(e.isNetwork)
        } finally {
            TestBackend.use()
        }
    }

    @Test
    fun unauthorizedCallsOnUnauthorizedAndStillThrows() {
        var called = 0
        val repo = testRepository { called++ }
        val e = failure { repo.me() }
        assertEquals(401, e.status)
        assertTrue(e.isAuth)
        assertEquals(1, called)
    }
}
