/*
 * Checks that configure starts the dependency container once, stores the given settings in their
 * internal form, and asks for the notification permission through PermissionActivity. A second
 * configure with different settings must reuse the same Koin instance while replacing the stored
 * settings. Activity starts are read from the Robolectric application shadow after waiting,
 * because the permission request arrives asynchronously.
 */
package ai.mitenex.api

import ai.mitenex.api.settings.MitenexEnvironment
import ai.mitenex.api.settings.MitenexFramework
import ai.mitenex.api.settings.MitenexSettings
import ai.mitenex.collect.feature.permissions.ui.PermissionActivity
import ai.mitenex.core.config.domain.SettingsConfigStorage
import ai.mitenex.core.di.MitenexDi
import ai.mitenex.testing.answerOf
import ai.mitenex.testing.resetSdk
import ai.mitenex.testing.waitUntil
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(PartTestRunner::class)
class ConfigureTest {

    @Test
    fun configureStartsDiOnceStoresSettingsAndAsksForNotifications() {
        // Reset first, so that this test's configure is the one that starts the container.
        resetSdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settings = MitenexSettings(MitenexEnvironment.DEVELOPMENT)

        val result = answerOf<String?, Boolean> { Mitenex.configure(activity, settings, it) }

        assertEquals(null to true, result)
        val koin = MitenexDi.koin
        val storage = koin.get<SettingsConfigStorage>()
        // Settings are compared after toInternal, because that is the form SettingsConfigStorage
        // returns.
        assertEquals(settings.toInternal(), storage.getSettings())
        // The permission screen is started asynchronously, so the test waits until it shows up
        // before reading it.
        waitUntil {
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
        }
        val permissionRequest = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, permissionRequest.component?.className)
        assertEquals(
            listOf("android.permission.POST_NOTIFICATIONS"),
            permissionRequest.getStringArrayExtra(PermissionActivity.EXTRA_PERMISSIONS)?.toList()
        )

        // Changes both environment and framework, so the stored settings visibly differ from the
        // first ones.
        val other = settings.copy(environment = MitenexEnvironment.SANDBOX, framework = MitenexFramework.FLUTTER)
        answerOf<String?, Boolean> { Mitenex.configure(activity, other, it) }
        // This must be the same instance, not just an equal one, so the second configure must not
        // start a new container.
        assertSame(koin, MitenexDi.koin)
        assertEquals(other.toInternal(), storage.getSettings())
    }
}
