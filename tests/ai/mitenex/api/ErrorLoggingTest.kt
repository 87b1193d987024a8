/*
 * Checks the anonymous error logs that the SDK sends to the test server. An explicit postError
 * must produce one log, and each recorded process exit found at configure must produce one log.
 * The server's log list is read while holding the apiServer lock and polled with waitUntil,
 * because the posts arrive asynchronously.
 */
package ai.mitenex.api

import ai.mitenex.api.settings.MitenexFramework
import ai.mitenex.api.settings.MitenexEnvironment
import ai.mitenex.api.settings.MitenexSettings
import ai.mitenex.testing.answerOf
import ai.mitenex.testing.apiServer
import ai.mitenex.testing.settle
import ai.mitenex.testing.waitUntil
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivityManager.ApplicationExitInfoBuilder

@RunWith(PartTestRunner::class)
class ErrorLoggingTest {

    @Test
    fun postErrorSendsOneLogWithTheJoinedMessage() {
        configureForTest()

        // The expected message shows that postError joins its parts with spaces, framework name
        // first.
        assertEquals(null to true, answerOf<String?, Boolean> {
            Mitenex.postError(MitenexFramework.FLUTTER, "boom", "lib/main.dart", "build", callback = it)
        })

        // Waiting for exactly one match also fails if the same log was sent twice.
        waitUntil { logs("FLUTTER boom lib/main.dart build").size == 1 }
    }

    @Test
    fun configureLogsEachProcessExitOnce() {
        val activity = configureForTest()
        val activityManager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)
        // Adds two crash exits of this app's own process, with different descriptions and
        // timestamps, so each counts as a separate exit.
        listOf("exit-a", "exit-b").forEachIndexed { index, description ->
            shadowOf(activityManager).addApplicationExitInfo(
                ApplicationExitInfoBuilder.newBuilder()
                    .setProcessName(RuntimeEnvironment.getApplication().packageName)
                    .setReason(ApplicationExitInfo.REASON_CRASH)
                    .setDescription(description)
                    .setTimestamp(1_000L + index)
                    .build()
            )
        }
        val settings = MitenexSettings(MitenexEnvironment.DEVELOPMENT)

        // The setup configure ran before these exits existed, so this configure is the first to
        // see them and must log both.
        answerOf<String?, Boolean> { Mitenex.configure(activity, settings, it) }
        waitUntil { exitLogs().size == 2 }
        // A repeat configure finds the same exits and must not log them again. settle gives any
        // late post time to arrive before the count.
        answerOf<String?, Boolean> { Mitenex.configure(activity, settings, it) }
        settle()

        assertEquals(2, exitLogs().size)
    }

    private fun exitLogs() = synchronized(apiServer) {
        // Matches on the exit descriptions inside codeBody, which leaves out unrelated logs.
        apiServer.anonymousErrorLogs.filter { it.getString("codeBody").contains("exit-") }
    }

    private fun logs(message: String) = synchronized(apiServer) {
        apiServer.anonymousErrorLogs.filter { it.getString("message") == message }
    }
}
