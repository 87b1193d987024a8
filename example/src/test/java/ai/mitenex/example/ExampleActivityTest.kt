/*
 * Starts a local API server with the example's credentials, launches the activity and waits for
 * the last step's line.
 */
package ai.mitenex.example

import ai.mitenex.stubs.api.MitenexApiServer
import ai.mitenex.testing.resetSdk
import ai.mitenex.testing.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Runs the example against the API stand-in and prints what its screen shows. */
@RunWith(RobolectricTestRunner::class)
class ExampleActivityTest {

    @Test
    fun theExampleRunsToItsBiomarkers() {
        // Same credentials as the activity, on the default port its development environment uses.
        val server = MitenexApiServer("example-app", "example-secret", File("../stubs/records.json")).start()
        try {
            // Clears DI left over from another test in the same JVM, so that configure starts
            // afresh.
            resetSdk()
            val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()

            // Polls while running the main looper, on which the callbacks are expected to arrive.
            waitUntil { "biomarkers:" in activity.screen.text }
            println(activity.screen.text)
            assertTrue(activity.screen.text.contains("""biomarkers: [{"""))
            assertTrue(activity.screen.text.contains("authenticate: true"))
        } finally {
            // Stopped even when an assertion fails, freeing the port.
            server.stop()
        }
    }
}
