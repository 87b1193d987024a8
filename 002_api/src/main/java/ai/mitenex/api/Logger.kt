package ai.mitenex.api

import ai.mitenex.core.di.MitenexDi
import api.sahha.error.logger.coordinator.LogCoordinator

/**
 * Hands this part's errors, with where they happened, to the core's log coordinator.
 */
internal object Logger {
    fun internal(e: Throwable, message: String, path: String, method: String) {
        MitenexDi.koin.get<LogCoordinator>().internal(e, message, path, method)
    }
}
