package ai.mitenex.testing

import ai.mitenex.core.di.MitenexDi
import ai.mitenex.stubs.api.MitenexApiServer
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File

const val APP_ID = "test-app"
const val APP_SECRET = "test-secret"

/** The Mitenex API stand-in on this machine, started once with the records of stubs/. */
val apiServer: MitenexApiServer by lazy {
    MitenexApiServer(APP_ID, APP_SECRET, File("../stubs/records.json")).start()
}

/** Forgets the SDK's DI context, which outlives a test's application. */
fun resetSdk() {
    MitenexDi::class.java.getDeclaredField("application").apply { isAccessible = true }.set(MitenexDi, null)
}

/** Runs the main looper until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/**
 * Starts a call and waits for the error and value that its callback answers with, checking they
 * came on the main thread.
 */
fun <E, V> answerOf(call: (callback: (E, V) -> Unit) -> Unit): Pair<E, V> {
    val answers = mutableListOf<Pair<E, V>>()
    call { error, value ->
        check(Looper.myLooper() == Looper.getMainLooper()) { "callback off the main thread" }
        answers.add(error to value)
    }
    waitUntil { answers.isNotEmpty() }
    return answers.single()
}

/** Runs the main looper for a while, for background work that leaves no trace to wait on. */
fun settle() {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
