/*
 * Walks the API client through each way a call can end, against a local test server: no token,
 * rejected credentials, an unknown token, a 204 and a 404, plus one success that issues a token.
 */
package ai.mitenex.core

import ai.mitenex.collect.feature.common.exceptions.NetworkErrorException
import ai.mitenex.collect.feature.common.exceptions.UserAuthFailedException
import ai.mitenex.collect.feature.common.exceptions.UserNotAuthorizedException
import ai.mitenex.core.config.api.SettingsInternal
import ai.mitenex.core.config.domain.SettingsConfigStorage
import ai.mitenex.core.network.MitenexApiClient
import ai.mitenex.core.notification.data.NotificationConfig
import ai.mitenex.core.storage.TokenStorage
import ai.mitenex.testing.apiServer
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiClientErrorsTest {

    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("client", Context.MODE_PRIVATE)
    private val tokens = TokenStorage(preferences)
    /**
     * The development environment points the client at the local server.
     */
    private val settings = SettingsConfigStorage(preferences).apply {
        setSettings(SettingsInternal(
            SettingsInternal.MitenexEnvironment.DEVELOPMENT,
            SettingsInternal.MitenexFramework.ANDROID_KOTLIN,
            NotificationConfig.default()
        ))
    }
    private val client = MitenexApiClient(settings, tokens)

    @Test
    fun failuresMapToTheSdksExceptions() {
        // Touching the lazy property starts the server once for the JVM.
        apiServer
        // No token has been saved yet, so this throws before any connection.
        assertThrows(UserNotAuthorizedException::class.java) { client.send("GET", "profile/demographic") }
        // Credentials that don't match the server's give 401.
        assertThrows(UserAuthFailedException::class.java) {
            client.send("POST", "auth/token", body = """{"appId":"x","appSecret":"y","externalId":"z"}""", tokenRequired = false)
        }

        tokens.save("not-issued", "not-issued")
        // A token the server never issued also gives 401.
        assertThrows(UserAuthFailedException::class.java) { client.send("GET", "profile/demographic") }

        // The test credentials give 200 with a JSON body, so send returns text and the non-null
        // assertion holds.
        val issued = client.send(
            "POST", "auth/token", body = """{"appId":"test-app","appSecret":"test-secret","externalId":"client"}""", tokenRequired = false
        )!!
        tokens.save(org.json.JSONObject(issued).getString("profileToken"), "refresh")
        // A new profile has no demographic, so the 204 comes back as null.
        assertNull(client.send("GET", "profile/demographic"))
        val notFound = assertThrows(NetworkErrorException::class.java) { client.send("GET", "profile/unknown") }
        // The message carries the status first, then the response body.
        assertEquals(true, notFound.message?.startsWith("HTTP 404"))
    }
}
