/*
 * Checks that the manifest's startup code builds the dependency container with the application
 * context before any call. It also checks that a later configure with an activity succeeds without
 * replacing that container.
 */
package ai.mitenex.api

import ai.mitenex.api.settings.MitenexEnvironment
import ai.mitenex.api.settings.MitenexSettings
import ai.mitenex.core.di.MitenexDi
import ai.mitenex.testing.answerOf
import android.app.Activity
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(PartTestRunner::class)
class InitializerTest {

    @Test
    fun theHostStartsTheInitializerFromTheManifest() {
        val koin = MitenexDi.koin
        assertSame(RuntimeEnvironment.getApplication(), koin.get<Context>())

        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        val result = answerOf<String?, Boolean> {
            Mitenex.configure(activity, MitenexSettings(MitenexEnvironment.DEVELOPMENT), it)
        }

        assertEquals(null to true, result)
        // configure must reuse the Koin instance that startup created.
        assertSame(koin, MitenexDi.koin)
    }
}
