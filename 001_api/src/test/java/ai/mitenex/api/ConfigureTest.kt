package ai.mitenex.api

import ai.mitenex.api.settings.MitenexEnvironment
import ai.mitenex.api.settings.MitenexFramework
import ai.mitenex.api.settings.MitenexSettings
import ai.mitenex.collect.feature.permissions.ui.PermissionActivity
import ai.mitenex.core.config.domain.SettingsConfigStorage
import ai.mitenex.core.di.MitenexDi
import ai.mitenex.testing.awaitCallback
import ai.mitenex.testing.resetSdk
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfigureTest {

    @Test
    fun configureStartsDiOnceStoresSettingsAndAsksForNotifications() {
        resetSdk()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settings = MitenexSettings(MitenexEnvironment.DEVELOPMENT)

        val result = awaitCallback<Pair<String?, Boolean>> { answer ->
            Mitenex.configure(activity, settings) { error, success -> answer(error to success) }
        }

        assertEquals(null to true, result)
        val koin = MitenexDi.koin
        val storage = koin.get<SettingsConfigStorage>()
        assertEquals(settings.toInternal(), storage.getSettings())
        ai.mitenex.testing.waitUntil {
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
        }
        val permissionRequest = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, permissionRequest.component?.className)
        assertEquals(
            listOf("android.permission.POST_NOTIFICATIONS"),
            permissionRequest.getStringArrayExtra(PermissionActivity.EXTRA_PERMISSIONS)?.toList()
        )

        val other = settings.copy(environment = MitenexEnvironment.SANDBOX, framework = MitenexFramework.FLUTTER)
        awaitCallback<Boolean> { answer -> Mitenex.configure(activity, other) { _, success -> answer(success) } }
        assertSame(koin, MitenexDi.koin)
        assertEquals(other.toInternal(), storage.getSettings())
    }
}
