/*
 * Checks that loadConfig parses the served config, publishes it to state and caches it in the
 * session. It then checks that, with the server unreachable, the cached copy is returned and
 * published again, and that with no cache the network error propagates. The finally block restores
 * the shared server's address for later tests.
 */
package com.fenvoro.app.data

import android.app.Application
import com.fenvoro.app.TestBackend
import com.fenvoro.app.testRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryConfigTest {

    @Test
    fun configIsParsedCachedAndUsedWhenTheServerFails() = runBlocking {
        val repo = testRepository()
        val config = repo.loadConfig()
        assertEquals("FenvoRo", config.appName)
        assertTrue(config.resetBySms)
        assertEquals("https://fenvoro.example/terms", config.links["terms"])
        assertEquals(config, repo.state.config.value)
        assertEquals("USD", repo.state.currency.value?.code)
        assertNotNull(repo.session.configCache)

        // The server is unreachable now: the cached copy stands in for it.
        System.setProperty("fenvoro.api.base", "http://127.0.0.1:1")
        try {
            // Cleared first, so the next assertion proves that loadConfig set the state again from
            // the cache rather than leaving the earlier value in place.
            repo.state.config.value = null
            assertEquals(config, repo.loadConfig())
            assertEquals(config, repo.state.config.value)
            // Without a cached copy the error comes through.
            repo.session.configCache = null
            try {
                repo.loadConfig()
                fail("expected the network error")
            } catch (e: ApiException) {
                assertTrue(e.isNetwork)
            }
        } finally {
            TestBackend.use()
        }
    }
}
