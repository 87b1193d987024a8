/*
 * Stand-in for the Mitenex API server, which can't be had here. It runs on this machine, keeps its
 * state in memory, and serves the calls the SDK makes: tokens for the app's credentials, the
 * profile's device and demographic, biomarker and score records read from a JSON file, data
 * uploads and error logs.
 *
 * Run: mvn -q -pl stubs exec:java -Dexec.args="--port 8787 --app-id APP --app-secret SECRET --data stubs/records.json"
 */
package ai.mitenex.stubs.api

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class MitenexApiServer(
    private val appId: String,
    private val appSecret: String,
    dataFile: File?,
    port: Int = DEFAULT_PORT,
) {
    /** What the stand-in keeps for one profile (one external id). */
    class Profile {
        var device: JSONObject? = null
        var demographic: JSONObject? = null
        val uploads: MutableList<JSONObject> = mutableListOf()
        val errorLogs: MutableList<JSONObject> = mutableListOf()
    }

    private val records = dataFile?.let { JSONObject(it.readText()) } ?: JSONObject()
    private val profiles = ConcurrentHashMap<String, Profile>()
    private val profileTokens = ConcurrentHashMap<String, String>()

    /** Error logs sent without a token. */
    val anonymousErrorLogs: MutableList<JSONObject> = mutableListOf()

    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
        createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                exchange.reply(400, JSONObject().put("error", e.message).toString())
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The profile of an external id, once a token was issued for it. */
    fun profile(externalId: String): Profile? = profiles[externalId]

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        val body = exchange.requestBody.bufferedReader().readText()
        val profile = exchange.requestHeaders.getFirst("Authorization")
            ?.removePrefix("Profile ")
            ?.let(profileTokens::get)
            ?.let(profiles::get)
        val method = exchange.requestMethod
        when {
            method == "POST" && path == "/auth/token" -> issueTokens(exchange, JSONObject(body))
            method == "POST" && path == "/errors" -> {
                synchronized(this) { (profile?.errorLogs ?: anonymousErrorLogs).add(JSONObject(body)) }
                exchange.reply(201, "{}")
            }
            profile == null -> exchange.reply(401, """{"error":"unknown profile token"}""")
            method == "PUT" && path == "/profile/device" -> {
                profile.device = JSONObject(body)
                exchange.reply(204, null)
            }
            method == "PUT" && path == "/profile/demographic" -> {
                profile.demographic = JSONObject(body)
                exchange.reply(204, null)
            }
            method == "GET" && path == "/profile/demographic" ->
                exchange.reply(if (profile.demographic == null) 204 else 200, profile.demographic?.toString())
            method == "GET" && path == "/profile/biomarkers" ->
                exchange.reply(200, matching("biomarkers", query(exchange)).toString())
            method == "GET" && path == "/profile/scores" ->
                exchange.reply(200, matching("scores", query(exchange)).toString())
            method == "POST" && path == "/profile/data" -> {
                val uploaded = JSONArray(body)
                synchronized(this) { (0 until uploaded.length()).forEach { profile.uploads.add(uploaded.getJSONObject(it)) } }
                exchange.reply(201, "{}")
            }
            else -> exchange.reply(404, """{"error":"not found"}""")
        }
    }

    private fun issueTokens(exchange: HttpExchange, request: JSONObject) {
        if (request.optString("appId") != appId || request.optString("appSecret") != appSecret) {
            exchange.reply(401, """{"error":"wrong app credentials"}""")
            return
        }
        val externalId = request.getString("externalId")
        profiles.getOrPut(externalId) { Profile() }
        val profileToken = UUID.randomUUID().toString()
        profileTokens[profileToken] = externalId
        exchange.reply(
            200,
            JSONObject().put("profileToken", profileToken).put("refreshToken", UUID.randomUUID().toString()).toString()
        )
    }

    /** The records of the asked types and categories (all when none is asked) that overlap the period. */
    private fun matching(kind: String, query: Map<String, String>): JSONArray {
        fun asked(name: String) = query[name].orEmpty().split(",").filter { it.isNotEmpty() }.toSet()
        val types = asked("types")
        val categories = asked("categories")
        val start = Instant.parse(query.getValue("startDateTime"))
        val end = Instant.parse(query.getValue("endDateTime"))
        val all = records.optJSONArray(kind) ?: JSONArray()
        return JSONArray((0 until all.length()).map { all.getJSONObject(it) }.filter {
            (types.isEmpty() || it.getString("type") in types) &&
                (categories.isEmpty() || it.optString("category") in categories) &&
                Instant.parse(it.getString("startDateTime")) < end &&
                Instant.parse(it.getString("endDateTime")) > start
        })
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            key to URLDecoder.decode(value, "UTF-8")
        }

    private fun HttpExchange.reply(code: Int, text: String?) {
        val bytes = text?.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, if (bytes == null) -1 else bytes.size.toLong())
        bytes?.let { responseBody.write(it) }
        close()
    }

    companion object {
        const val DEFAULT_PORT = 8787
    }
}

/** Options: --port, --app-id, --app-secret, --data (the biomarker and score records). */
fun main(args: Array<String>) {
    val options = args.toList().chunked(2).associate { it[0].removePrefix("--") to it[1] }
    val port = options["port"]?.toInt() ?: MitenexApiServer.DEFAULT_PORT
    MitenexApiServer(
        appId = options["app-id"] ?: "example-app",
        appSecret = options["app-secret"] ?: "example-secret",
        dataFile = options["data"]?.let(::File),
        port = port,
    ).start()
    println("Mitenex API stand-in on http://localhost:$port/")
}
