package api.sahha.error.logger.coordinator

import ai.mitenex.core.config.domain.SettingsConfigStorage
import ai.mitenex.core.network.MitenexApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Sends error logs to the Mitenex API in the background; a log that can't be sent is dropped.
 */
class LogCoordinator(
    private val settings: SettingsConfigStorage,
    private val api: MitenexApiClient,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Without a message, path or method, the throwable's message and its top stack frame stand in.
     */
    fun internal(e: Throwable, message: String? = null, path: String? = null, method: String? = null) {
        val frame = e.stackTrace.firstOrNull()
        val log = JSONObject()
            .put("framework", settings.getSettings()?.framework?.name)
            .put("message", message ?: e.message)
            .put("codePath", path ?: frame?.fileName)
            .put("codeMethod", method ?: frame?.methodName)
            .put("codeBody", e.stackTraceToString())
        scope.launch {
            runCatching { api.send("POST", "errors", body = log.toString(), tokenRequired = false) }
        }
    }
}
