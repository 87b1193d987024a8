/*
 * Checks that enableSensors answers true once the request is made, and that a failing getScores
 * sends an error log to the API server.
 */
package ai.mitenex.api

import ai.mitenex.api.score.MitenexScoreType
import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.testing.answerOf
import ai.mitenex.testing.apiServer
import ai.mitenex.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** What this part does its own way. */
@RunWith(PartTestRunner::class)
class PartFeaturesTest {

    @Before
    fun setUp() {
        configureForTest()
    }

    @Test
    fun enableSensorsAnswersOnceTheRequestIsMade() {
        assertEquals(null to true, answerOf { Mitenex.enableSensors(setOf(MitenexSensor.STEPS), it) })
    }

    @Test
    fun aFailingUseCaseLogsItsError() {
        // The answer itself is not checked; only the logged error matters.
        answerOf<String?, String?> { Mitenex.getScores(setOf(MitenexScoreType.SLEEP), it) }

        waitUntil {
            // The server's logs are read under its lock, and the log must carry both the message
            // and the method name getScores.
            synchronized(apiServer) {
                apiServer.anonymousErrorLogs.any {
                    it.getString("message") == "Unable to fetch scores" && it.getString("codeMethod") == "getScores"
                }
            }
        }
    }
}
