/*
 * Uses a single text view as its whole screen and chains four SDK calls through their callbacks,
 * so each starts only once the one before has answered, whether with an error or a value. Each
 * answer is appended to the screen as one line.
 */
package ai.mitenex.example

import ai.mitenex.api.Mitenex
import ai.mitenex.api.biomarkers.MitenexBiomarkerCategory
import ai.mitenex.api.biomarkers.MitenexBiomarkerType
import ai.mitenex.api.sensors.MitenexSensor
import ai.mitenex.api.settings.MitenexEnvironment
import ai.mitenex.api.settings.MitenexSettings
import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import java.time.Instant
import java.util.Date

/**
 * Configures the SDK for the development API, authenticates, enables steps, then gets the step
 * biomarkers of a few days, showing each answer on screen.
 */
class ExampleActivity : Activity() {

    /**
     * Readable from outside so a test can inspect the screen; set only in onCreate.
     */
    lateinit var screen: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screen = TextView(this)
        setContentView(screen)

        // show receives the error when there is one, otherwise the success value.
        Mitenex.configure(this, MitenexSettings(MitenexEnvironment.DEVELOPMENT)) { error, success ->
            show("configure", error ?: success)
            Mitenex.authenticate(APP_ID, APP_SECRET, "example-user") { authError, authenticated ->
                show("authenticate", authError ?: authenticated)
                Mitenex.enableSensors(setOf(MitenexSensor.STEPS)) { sensorError, status ->
                    show("enable steps", sensorError ?: status)
                    // Only step biomarkers of the activity category over PERIOD are asked for.
                    Mitenex.getBiomarkers(
                        setOf(MitenexBiomarkerCategory.ACTIVITY), setOf(MitenexBiomarkerType.STEPS), PERIOD
                    ) { biomarkerError, biomarkers -> show("biomarkers", biomarkerError ?: biomarkers) }
                }
            }
        }
    }

    private fun show(step: String, answer: Any?) {
        screen.append("$step: $answer\n")
    }

    private companion object {
        // The app's credentials at the development API (the stand-in's defaults).
        const val APP_ID = "example-app"
        const val APP_SECRET = "example-secret"
        /**
         * Two whole UTC days as java.util.Date values.
         */
        val PERIOD = Pair(Date.from(Instant.parse("2026-12-01T00:00:00Z")), Date.from(Instant.parse("2026-12-03T00:00:00Z")))
    }
}
