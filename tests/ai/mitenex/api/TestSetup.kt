package ai.mitenex.api

import ai.mitenex.api.settings.MitenexEnvironment
import ai.mitenex.api.settings.MitenexSettings
import ai.mitenex.testing.APP_ID
import ai.mitenex.testing.APP_SECRET
import ai.mitenex.testing.answerOf
import ai.mitenex.testing.apiServer
import ai.mitenex.testing.resetSdk
import android.app.Activity
import org.robolectric.Robolectric

/**
 * Configures the SDK for the stand-in on this machine, from an activity that is only created; a
 * reset first lets configure start the SDK's DI context for this test's application.
 */
fun configureForTest(reset: Boolean = true): Activity {
    apiServer
    if (reset) resetSdk()
    val activity = Robolectric.buildActivity(Activity::class.java).create().get()
    answerOf<String?, Boolean> { Mitenex.configure(activity, MitenexSettings(MitenexEnvironment.DEVELOPMENT), it) }
    return activity
}

fun authenticateForTest(externalId: String) {
    val (error, success) = answerOf<String?, Boolean> { Mitenex.authenticate(APP_ID, APP_SECRET, externalId, it) }
    check(success) { "authentication failed: $error" }
}
