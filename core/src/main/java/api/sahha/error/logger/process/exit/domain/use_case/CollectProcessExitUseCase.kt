/*
 * Asks ActivityManager for the exits the system recorded for this package, logs those newer than a
 * timestamp kept in preferences, then moves that timestamp to the newest exit seen.
 */
package api.sahha.error.logger.process.exit.domain.use_case

import ai.mitenex.core.domain.UseCase
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import api.sahha.error.logger.coordinator.LogCoordinator

/**
 * Logs each of this app's process exits newer than the last one logged (API 30 and later).
 */
class CollectProcessExitUseCase(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val logCoordinator: LogCoordinator,
) : UseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit) {
        // The exit-reason API exists from API 30; the lock keeps two runs from logging the same
        // exits twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) synchronized(this) { collect() }
    }

    private fun collect() {
        val lastLogged = preferences.getLong(LAST_EXIT, 0)
        // Pid 0 and max 0 ask for every recorded exit of any process of the package.
        val exits = context.getSystemService(ActivityManager::class.java)!!
            .getHistoricalProcessExitReasons(context.packageName, 0, 0)
            .filter { it.timestamp > lastLogged }
        exits.forEach {
            logCoordinator.internal(
                RuntimeException("Process exit, reason ${it.reason}: ${it.description}"),
                path = "CollectProcessExitUseCase.kt",
                method = "execute"
            )
        }
        // The mark moves while sending is still under way, so a log that fails to send is not
        // tried again; with no new exit the mark stays as it was.
        exits.maxOfOrNull { it.timestamp }?.let { preferences.edit().putLong(LAST_EXIT, it).apply() }
    }

    private companion object {
        const val LAST_EXIT = "last_process_exit"
    }
}
