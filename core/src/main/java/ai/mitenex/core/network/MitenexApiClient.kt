/*
 * Builds one HTTP request per call from the stored environment's base URL, a path and URL-encoded
 * query values, sends it with HttpURLConnection, and turns the status into a return value or one
 * of the SDK's exceptions. Settings and the token are read afresh on every call. The period helper
 * below gives the query values for a date range.
 */
package ai.mitenex.core.network

import ai.mitenex.collect.feature.common.exceptions.NetworkErrorException
import ai.mitenex.collect.feature.common.exceptions.UserAuthFailedException
import ai.mitenex.collect.feature.common.exceptions.UserNotAuthorizedException
import ai.mitenex.core.config.domain.SettingsConfigStorage
import ai.mitenex.core.storage.TokenStorage
import ai.mitenex.core.time.DateRange
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Calls the Mitenex API of the stored environment, with the stored profile token.
 */
class MitenexApiClient(
    private val settings: SettingsConfigStorage,
    private val tokens: TokenStorage,
) {

    /**
     * Returns the response body, or null when the API has no content (204). Without a token, a
     * call that needs one fails with UserNotAuthorizedException.
     */
    fun send(
        method: String,
        path: String,
        query: Map<String, String> = emptyMap(),
        body: String? = null,
        token: String? = tokens.profileToken,
        tokenRequired: Boolean = true,
    ): String? {
        // The default token is read each time a call is made, and this check comes before any
        // connection opens.
        if (tokenRequired && token == null) throw UserNotAuthorizedException()
        // Keys go as they are and values are URL-encoded: {types=steps, categories=a b} gives
        // ?types=steps&categories=a+b; an empty map gives an empty string.
        val queryString = query.entries.joinToString("&", prefix = "?") { (key, value) ->
            key + "=" + URLEncoder.encode(value, "UTF-8")
        }.takeIf { query.isNotEmpty() }.orEmpty()
        try {
            val connection = URL(settings.baseUrl + path + queryString).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.setRequestProperty("Content-Type", "application/json")
            token?.let { connection.setRequestProperty("Authorization", "Profile $it") }
            if (body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            // Reading the code sends the request; connection failures surface here as IOException.
            val code = connection.responseCode
            // For 400 and above, inputStream would throw, so the error stream is read; it may be
            // null, which gives an empty text.
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            return when {
                // Order matters: 401 and 403 become auth failures before the general case, and 204
                // yields null before 2xx returns the text, so a 200 with an empty body gives an
                // empty string, not null.
                code == 401 || code == 403 -> throw UserAuthFailedException("HTTP $code: $text")
                code == 204 -> null
                code in 200..299 -> text
                else -> throw NetworkErrorException("HTTP $code: $text")
            }
        } catch (e: IOException) {
            // Connection failures such as a refused port become NetworkErrorException carrying the
            // IO message.
            throw NetworkErrorException(e.message)
        }
    }
}

/**
 * The period as the API's query values; without one, the current day on the device.
 */
fun DateRange?.toPeriodQuery(): Map<String, String> {
    // Today's local midnight in the device's zone; the default range runs to the next local
    // midnight.
    val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault())
    val range = this ?: DateRange(
        today.toInstant().toEpochMilli(), today.plusDays(1).toInstant().toEpochMilli()
    )
    // Instant.toString gives ISO-8601 in UTC with a trailing Z, whatever the device zone.
    return mapOf(
        "startDateTime" to Instant.ofEpochMilli(range.startTimeMillis).toString(),
        "endDateTime" to Instant.ofEpochMilli(range.endTimeMillis).toString(),
    )
}
