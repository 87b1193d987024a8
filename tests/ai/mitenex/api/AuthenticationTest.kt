/*
 * Covers login with app credentials, login with issued tokens, and logout. Each test checks the
 * SDK's state and also the tokens saved in the "mitenex" shared preferences, which it reads
 * directly. Each test starts from a fresh configure, so no session carries over from another test.
 */
package ai.mitenex.api

import ai.mitenex.api.score.MitenexScoreType
import ai.mitenex.testing.APP_ID
import ai.mitenex.testing.answerOf
import ai.mitenex.testing.apiServer
import ai.mitenex.testing.waitUntil
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(PartTestRunner::class)
class AuthenticationTest {

    /**
     * The preferences file that the SDK writes its tokens to, read here to see what was kept.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("mitenex", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        configureForTest()
    }

    @Test
    fun authenticateWithAppCredentialsSavesTheDeviceAndSetsTheProfileTokenAtTheAuthCheck() {
        authenticateForTest("auth")

        // A second configure without a reset keeps the saved tokens, so the SDK must restore the
        // session from storage. That can finish after configure answers, hence the wait.
        configureForTest(reset = false)
        waitUntil { Mitenex.isAuthenticated && Mitenex.profileToken != null }
        assertEquals(preferences.getString("profile_token", null), Mitenex.profileToken)
        // The server must also have recorded a device for the profile.
        assertNotNull(apiServer.profile("auth")!!.device)
    }

    @Test
    fun wrongAppSecretFailsAndStoresNothing() {
        // The right app id with a wrong secret must fail before any token is stored.
        val (error, success) = answerOf<String?, Boolean> { Mitenex.authenticate(APP_ID, "wrong", "auth-wrong", it) }

        assertFalse(success)
        assertNotNull(error)
        assertNull(preferences.getString("profile_token", null))
    }

    @Test
    fun authenticateWithTokensAcceptsIssuedOnesOnly() {
        authenticateForTest("auth-tokens")
        // Captured while logged in, so they can be handed back after logging out.
        val profileToken = preferences.getString("profile_token", null)!!
        val refreshToken = preferences.getString("refresh_token", null)!!
        answerOf<String?, Boolean> { Mitenex.deauthenticate(it) }

        // Tokens that the server issued are accepted and written back to the preferences
        // unchanged.
        assertEquals(null to true, answerOf<String?, Boolean> { Mitenex.authenticate(profileToken, refreshToken, it) })
        assertEquals(profileToken, preferences.getString("profile_token", null))

        answerOf<String?, Boolean> { Mitenex.deauthenticate(it) }
        // Tokens the server never issued are refused, and no profile token is left in the
        // preferences.
        val (error, success) = answerOf<String?, Boolean> { Mitenex.authenticate("unknown", "unknown", it) }
        assertFalse(success)
        assertNotNull(error)
        assertNull(preferences.getString("profile_token", null))
    }

    @Test
    fun deauthenticateForgetsTheToken() {
        authenticateForTest("auth-logout")

        assertEquals(null to true, answerOf<String?, Boolean> { Mitenex.deauthenticate(it) })

        // Any data call after logout must fail, which shows that the SDK no longer holds a token.
        val (error, scores) = answerOf<String?, String?> { Mitenex.getScores(setOf(MitenexScoreType.SLEEP), it) }
        assertNotNull(error)
        assertNull(scores)
    }
}
