/*
 * Collects the app's shared helpers: one lazily built OkHttp client, builders for form bodies
 * carrying credentials, a layered path for API calls, repair of truncated JSON, text about
 * ExoPlayer formats, and small file, browser and category checks. API calls run postWithAuth →
 * executeApiRequest, which tries executeMultipartRequest (form fields moved into query parameters)
 * and then executeRequest (a POST). For player_api.php URLs it then retries against each stored
 * DNS base and saves the first one that answers with JSON. Every string that executeRequest
 * returns passes through repairJsonText, which runs fixUnicodeEscapes first. All network helpers
 * share sharedClient through getHttpClient and block while they wait.
 */
package solvotor.pro.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Rational
import android.widget.Toast
import androidx.media3.common.Format
import androidx.media3.exoplayer.ExoPlayer
import solvotor.pro.R
import solvotor.pro.activity.MyApplication
import solvotor.pro.essenciais.utils.EncrypterUtils
import solvotor.pro.item.ItemDns
import solvotor.pro.utils.helper.RoomDbBridge
import solvotor.pro.utils.helper.SPHelper
import solvotor.pro.utils.security.JwtHelper
import solvotor.pro.utils.security.Keys
import solvotor.pro.utils.security.SecOpsInterceptor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Paths
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.Stack
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

object ApplicationUtil {
    /**
     * Null until the first getHttpClient call, then shared by every request helper. It is public,
     * so assigning it replaces the client for all later calls.
     */
    var sharedClient: OkHttpClient? = null
    val random = Random()

    @Synchronized
    fun getHttpClient(): OkHttpClient {
        if (sharedClient == null) {
            // URLs carry user credentials in query parameters, so they are not logged
            val logging = HttpLoggingInterceptor().apply {
                // The interceptor stays in the chain but records nothing at this level.
                level = HttpLoggingInterceptor.Level.NONE
            }

            // Read once, when the client is built, and handed to the security interceptor; later
            // calls reuse the client built with it.
            val context = MyApplication.instance

            // The 30 s call timeout caps the whole call, so the 45 s read timeout can only matter
            // on a call that has not yet hit that cap. The security interceptor is added first, so
            // it runs ahead of logging on every request.
            sharedClient = OkHttpClient.Builder()
                .callTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(SecOpsInterceptor(context)) // INTERCEPTOR DE SEGURANÇA
                .addInterceptor(logging)
                .build()
        }
        // The assertion holds because the block above assigned the field while holding the same
        // lock.
        return sharedClient!!
    }

    /**
     * A dot anywhere counts as already having an extension: "mkv" → ".mkv", ".mkv" and "a.b" stay
     * unchanged, and null or "" gives ".mp4".
     */
    fun normalizeExtension(ext: String?): String {
        if (ext.isNullOrEmpty()) return ".mp4" // *** PADRÃO ***
        return if (ext.contains(".")) ext
        else ".$ext"
    }

    @JvmStatic
    fun isAdultContent(categoryName: String): Boolean {
        // Lowercasing makes matching case-insensitive: "Adult Movies" becomes "adult movies" and
        // matches "adult".
        val name = categoryName.lowercase(Locale.getDefault())

        // These are plain substring tests anywhere in the name, and the first hit ends the
        // evaluation.
        return name.contains("18+") ||
                name.contains("+18") ||
                name.contains("[18+]") ||
                name.contains("adults") ||
                name.contains("adult") ||
                name.contains("xxx") ||
                name.contains("pron") ||
                name.contains("sex");
    }

    /**
     * Null values are skipped, so that field is left out rather than sent empty. Parts follow
     * HashMap iteration order, not the order in the map literal.
     */
    fun buildMultipartBody(params: HashMap<String, String?>): MultipartBody {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        for ((key, value) in params) {
            value?.let {
                builder.addFormDataPart(key, it)
            }
        }

        return builder.build()
    }

    @JvmStatic
    fun buildAuthBody(action: String, userName: String, usePassword: String?): MultipartBody {
        // A null usePassword drops the password part entirely through buildMultipartBody.
        val params = hashMapOf<String, String?>(
            "username" to userName,
            "password" to usePassword,
            "action" to action
        )

        return buildMultipartBody(params)
    }

    fun buildAuthBodyWithExtra(
        action: String,
        extraKey: String,
        extraValue: String,
        userName: String,
        password: String
    ): MultipartBody {
        // hashMapOf inserts in order, so if extraKey is "username", "password" or "action" its
        // value replaces that earlier entry.
        val params = hashMapOf<String, String?>(
            "username" to userName,
            "password" to password,
            "action" to action,
            extraKey to extraValue
        )

        return buildMultipartBody(params)
    }

    /**
     * Sends only the two credentials, with no action field.
     */
    fun buildCredentialsBody(userName: String, password: String): MultipartBody {
        val params = hashMapOf<String, String?>(
            "username" to userName,
            "password" to password
        )

        return buildMultipartBody(params)
    }

    /**
     * If the text parses as a top-level JSON array, its length is returned and itemKey is ignored.
     * Otherwise the quoted key is counted: {"a":{"id":1},"b":{"id":2}} with "id" gives 2. A quoted
     * value equal to the key also counts.
     */
    fun countJsonItems(json: String, itemKey: String): Int {
        try {
            val array = org.json.JSONArray(json)
            return array.length()
        } catch (e: Exception) {
            // Se não é array, vamos contar ocorrências do padrão "itemKey"
            var count = 0
            var index = 0
            // The surrounding quotes keep "id" from matching inside "video_id", because that text
            // has no quote right before "id".
            val searchString = "\"${itemKey}\""
            while (true) {
                val foundIndex = json.indexOf(searchString, index)
                if (foundIndex == -1) break
                // The search resumes after the whole match, so one occurrence is counted once.
                count++
                index = foundIndex + searchString.length
            }
            return count
        }
    }

    /**
     * Converting to Float first keeps the division fractional: exp 15 and created 100 give 15% →
     * ic_plan_key_1. A zero createdAt gives Infinity (else branch), NaN for 0/0 (every comparison
     * false, so also else), or -Infinity for a negative numerator (first key).
     */
    fun getProgressIconRes(planType: Int, expDateTimestamp: Int, createdAtTimestamp: Int): Int {
        val percent = expDateTimestamp.toFloat() / createdAtTimestamp * 100

        // Branches are tested top-down, so plan type 2 wins before any percentage and each
        // threshold only covers values from the previous one up to itself.
        return when {
            planType == 2 -> R.drawable.ic_plan_infinite // INFINITO

            percent < 10 -> R.drawable.ic_plan_future_key
            percent < 20 -> R.drawable.ic_plan_key_1
            percent < 30 -> R.drawable.ic_plan_key_4
            percent < 50 -> R.drawable.ic_plan_key_3
            else -> R.drawable.ic_plan_key_2
        }
    }

    /**
     * A null player and a player with no current audio format both return the all-N/A text.
     */
    fun buildAudioInfo(player: ExoPlayer?): String {
        val audioFormat = player?.audioFormat
            ?: return "Audio Sample Rate: N/A\n\nAudio Channels: N/A\n\nAudio Type: N/A\n\nAudio MIME Type: N/A\n"

        // Fields the format does not set hold Format.NO_VALUE (-1) and are printed as they are.
        val sampleRate = audioFormat.sampleRate
        val channels = audioFormat.channelCount
        val mimeType = audioFormat.sampleMimeType

        // MIME AUDIO TYPE
        val audioType = if (mimeType.isNullOrEmpty()) "N/A" else when (mimeType) {
            "audio/eac3-joc" -> "E-AC-3-JOC" // dolby atmos
            "audio/amr-wb" -> "AMR-WB"
            "audio/vnd.dts.hd;profile=lbr" -> "DTS Express"
            "application/dvbsubs" -> "DVB"
            "application/pgs" -> "PGS"
            "audio/vnd.dts" -> "DTS"
            "text/vtt" -> "VTT"
            "audio/vorbis" -> "Vorbis"
            "audio/mpeg-L2" -> "MP2"
            "audio/mp4a-latm" -> "AAC"
            "audio/ac3" -> "AC-3"
            "audio/ac4" -> "AC-4"
            "audio/amr" -> "AMR"
            "audio/wav" -> "WAV"
            "application/x-quicktime-tx3g" -> "TX3G"
            "text/x-ssa" -> "SSA"
            "audio/3gpp" -> "AMR-NB"
            "audio/alac" -> "ALAC"
            "audio/eac3" -> "E-AC-3"
            "audio/flac" -> "FLAC"
            "audio/mpeg" -> "MP3"
            "audio/opus" -> "Opus"
            "audio/vnd.dts.hd" -> "DTS-HD"
            "audio/true-hd" -> "TrueHD"
            "application/x-subrip" -> "SRT"
            "application/ttml+xml" -> "TTML"
            else -> mimeType
        }

        // The type line shows the short label from the table above, and unknown MIME types fall
        // through as themselves. For "audio/mpeg" the text reads "Audio Type: MP3" and then "Audio
        // MIME Type: audio/mpeg".
        return "Audio Sample Rate: $sampleRate\n\nAudio Channels: $channels\n\nAudio Type: $audioType\n\nAudio MIME Type: $mimeType\n"
    }

    fun buildVideoInfo(player: ExoPlayer?, gridLayout: Boolean): String {
        // With no player or no selected video format, a fixed text is returned with no bitrate or
        // frame-rate lines.
        val videoFormat = player?.videoFormat ?: return "Video Quality : Unknown resolution\n\nVideo Width: N/A\n\nVideo Height: N/A\n"
        val width = videoFormat.width
        val height = videoFormat.height
        val bitrate = videoFormat.bitrate
        val frameRate = videoFormat.frameRate

        // The quality label uses only the height: 1080 → "1080p", whatever the width.
        val resolutionString = height.toString() + "p"
        // Locale.US forces a dot as the decimal separator: 23.976 → "23.98 fps". An unset rate
        // (Format.NO_VALUE) prints "-1.00 fps".
        val frameRateString = String.format(Locale.US, "%.2f fps", frameRate)

        // gridLayout true gives the short three-line form, and false adds bitrate and frame rate.
        return if (gridLayout) {
            "Video Quality: $resolutionString\n\nVideo Width: $width\n\nVideo Height: $height\n"
        } else {
            "Video Quality: $resolutionString\n\nVideo Width: $width\n\nVideo Height: $height" +
                    "\n\nVideo Bitrate: $bitrate\n\nVideo Frame Rate: $frameRateString\n"
        }
    }

    /**
     * Rotation by 90 or 270 swaps the sides, and android.util.Rational reduces its terms:
     * 1920×1080 rotated 90 gives 1080/1920 = 9/16. Null formats or non-positive sizes give 16:9.
     */
    fun getAspectRatio(format: Format?): Rational {
        if (format != null) {
            val height = format.height
            val width = format.width
            if (width > 0 && height > 0) {
                val rotation = format.rotationDegrees
                if (rotation == 90 || rotation == 270) {
                    return Rational(height, width)
                }
                return Rational(width, height)
            }
        }
        return Rational(16, 9)
    }

    /**
     * The body is returned whatever the status code, so error JSON reaches the caller as text. Any
     * exception, or a missing body, gives "".
     */
    fun getWithBearerToken(url: String, token: String): String {
        val client = getHttpClient()

        val requestBuilder = Request.Builder()
            .url(url)
            .get()
            .addHeader("accept", "application/json")
            .addHeader("Authorization", "Bearer $token")

        val request = requestBuilder.build()

        return try {
            // use closes the response after the body is read, which releases the connection.
            client.newCall(request).execute().use { response ->
                response.body?.string() ?: ""
            }
        } catch (_: Exception) {
            ""
        }
    }

    /**
     * For URLs containing the backend API prefix, the body's JSON is signed into a JWT and sent as
     * a bearer token. If extracting or signing throws, the request falls through to an unsigned
     * send.
     */
    @JvmStatic
    fun postWithAuth(url: String, body: RequestBody): String {

        // Lógica JWT
        if (url.contains("https://backend.example/api")) {
            try {
                val jsonBody = JwtHelper.extractJsonBody(body)
                val jwt = JwtHelper.createJwt(jsonBody, Keys.getJwtSecret())
                return executeApiRequest(url, body, jwt)
            } catch (_: Exception) {
            }
        }

        // Reached for every other URL and when signing failed.
        return executeApiRequest(url, body, null)
    }

    /**
     * Returns the first acceptable answer from, in order: a query-string GET, a POST carrying the
     * JWT, a second query-string GET, and, for player_api.php only, each alternative DNS host. It
     * returns "" when none of them succeeds.
     */
    fun executeApiRequest(url: String, body: RequestBody, jwt: String?): String {
        val client = getHttpClient()

        // MÉTODO 1: Multipart (para player_api.php)
        if (url.contains("player_api.php")) {
            // For player_api.php the query-string GET goes first, and its result is accepted only
            // when the trimmed text starts with { or [.
            val multipartResult = executeMultipartRequest(url, body, client)
            // trim { it <= ' ' } strips every control character and space from both ends, like
            // Java's String.trim.
            if (multipartResult.trim { it <= ' ' }.isNotEmpty() &&
                (multipartResult.trim { it <= ' ' }.startsWith("{") || multipartResult.trim { it <= ' ' }.startsWith("["))
            ) {
                return multipartResult
            }
        }

        // MÉTODO 2: Junto do URL
        var requestBuilder: Request.Builder = Request.Builder()
            .url(url)
            .post(body)

        // Only this POST carries the JWT; the multipart and DNS fallbacks send none.
        if (jwt != null && jwt.isNotEmpty()) { // headers chamada
            requestBuilder = requestBuilder.addHeader("Authorization", "Bearer $jwt")
        }

        // Fires when the URL is not player_api.php or the first GET gave no JSON.
        val result = executeRequest(client, requestBuilder.build())
        // Any non-blank text is accepted for other URLs, since it may be encrypted and is passed
        // to decryptResponseIfNeeded. For player_api.php it must also begin with { or [.
        if (result != null && result.trim { it <= ' ' }.isNotEmpty() &&
            !(url.contains("player_api.php") && !result.trim { it <= ' ' }.startsWith("{") && !result.trim { it <= ' ' }.startsWith("["))
        ) {
            return decryptResponseIfNeeded(url, result)
        }

        // MÉTODO 2: Multipart (fallback para todas as APIs)
        val multipartResult2 = executeMultipartRequest(url, body, client)
        // For player_api.php URLs this repeats the first GET. For other URLs it is their first
        // query-string attempt.
        if (multipartResult2.trim { it <= ' ' }.isNotEmpty() &&
            (!url.contains("player_api.php") ||
                    (multipartResult2.trim { it <= ' ' }.startsWith("{") || multipartResult2.trim { it <= ' ' }.startsWith("[")))
        ) {
            return decryptResponseIfNeeded(url, multipartResult2)
        }

        // MÉTODO 3: DNS Fallback - TROCA DE DNS CASO ERRO RESPOSTA DAS OUTRAS LINHAS
        if (url.contains("player_api.php")) {

            // An exception anywhere in the fallback abandons the remaining hosts and leads to "".
            try {
                val appContext = MyApplication.instance
                val sp = SPHelper(appContext)
                val all = mutableListOf<ItemDns>()
                // XUI entries are appended before stream entries, so their hosts are tried first;
                // a host listed in both tables is tried twice.
                all.addAll(RoomDbBridge.getDnsList(appContext, "tbl_dns_xui"))
                all.addAll(RoomDbBridge.getDnsList(appContext, "tbl_dns_stream"))

                if (all.isNotEmpty()) {
                    val currentUri = Uri.parse(url)
                    val currentHost = currentUri.host

                    for (dns in all) {
                        val base = dns.base
                        if (base.isNullOrBlank()) continue

                        val dnsUri = Uri.parse(base)
                        val dnsHost = dnsUri.host
                        // Entries whose base has no host, or the same host as the failing URL
                        // (case-insensitive), are skipped.
                        if (dnsHost == null || dnsHost.equals(currentHost, ignoreCase = true)) continue

                        val newUrlBuilder = currentUri.buildUpon()
                        val dnsScheme = dnsUri.scheme
                        if (dnsScheme != null) {
                            newUrlBuilder.scheme(dnsScheme)
                        }

                        val dnsPort = dnsUri.port
                        if (dnsPort != -1) {
                            newUrlBuilder.encodedAuthority("$dnsHost:$dnsPort")
                        } else {
                            newUrlBuilder.encodedAuthority(dnsHost)
                        }

                        val newUrl = newUrlBuilder.build().toString()
                        val multipartResult3 = executeMultipartRequest(newUrl, body, getHttpClient())
                        if (multipartResult3.trim { it <= ' ' }.isNotEmpty() &&
                            (multipartResult3.trim { it <= ' ' }.startsWith("{") || multipartResult3.trim { it <= ' ' }
                                .startsWith("["))
                        ) {
                            // A working base becomes the saved server URL, and also the active DNS
                            // in Room when a user is logged in ("0" counts as no user).
                            sp.saveServerUrl(base)
                            val currentUserId = sp.userId
                            if (currentUserId != null && currentUserId != "0") {
                                RoomDbBridge.updateActiveDns(
                                    appContext,
                                    currentUserId,
                                    base
                                ) // *** SAVE UPDATE ACTIVE DNS ROOM ***
                            }

                            // Decryption is decided by the original url, not the substituted host.
                            return decryptResponseIfNeeded(url, multipartResult3)
                        }

                        // If the GET fails on this host, a plain POST to the same host is tried
                        // before the next entry.
                        requestBuilder = Request.Builder()
                            .url(newUrl)
                            .post(body)

                        val result3 = executeRequest(getHttpClient(), requestBuilder.build())
                        if (result3 != null && result3.trim { it <= ' ' }.isNotEmpty() &&
                            (result3.trim { it <= ' ' }.startsWith("{") || result3.trim { it <= ' ' }.startsWith("["))
                        ) {
                            sp.saveServerUrl(base)
                            val currentUserId = sp.userId
                            if (currentUserId != null && currentUserId != "0") {
                                RoomDbBridge.updateActiveDns(
                                    appContext,
                                    currentUserId,
                                    base
                                ) // *** SAVE UPDATE ACTIVE DNS ROOM ***
                            }

                            return decryptResponseIfNeeded(url, result3)
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }
        // Every path and host is exhausted.
        return ""
    }

    /**
     * Returns repaired text, or null when neither attempt produced any body. Only IOException is
     * caught, so other exceptions reach the caller.
     */
    fun executeRequest(client: OkHttpClient, request: Request): String? {
        // raw gzip preservation path
        val rawRequest = request.newBuilder()
            .header("Accept-Encoding", "gzip")
            .build()

        val baos = ByteArrayOutputStream()
        var rawSaved = false

        try {
            // A non-2xx response skips straight to the identity attempt.
            client.newCall(rawRequest).execute().use { rawResponse ->
                if (rawResponse.isSuccessful) {
                    val rawBody = rawResponse.body
                    if (rawBody != null) {
                        val contentEncoding = rawResponse.header("Content-Encoding")
                        // Gzip bodies are inflated into baos in 4 KB chunks. Any other encoding is
                        // read as text, repaired and returned at once.
                        if ("gzip".equals(contentEncoding, ignoreCase = true)) {
                            try {
                                GZIPInputStream(rawBody.byteStream()).use { gis ->
                                    val temp = ByteArray(4096)
                                    var read = gis.read(temp)
                                    while (read != -1) {
                                        baos.write(temp, 0, read)
                                        read = gis.read(temp)
                                    }
                                }
                                // Set only after the whole stream is read. A failure midway leaves
                                // baos holding partial bytes, which are used as a last resort
                                // below.
                                rawSaved = true // ONLY WHEN gzip is valid
                            } catch (_: Exception) {
                                // a broken gzip stream leaves rawSaved false
                            }
                        } else {
                            val logicalString = rawBody.string()
                            val repairedLogical = repairJsonText(logicalString)
                            return repairedLogical
                        }
                    }
                }
            }
        } catch (_: IOException) {
        }

        // Fully inflated bytes are decoded as UTF-8 and repaired.
        if (rawSaved && baos.size() > 0) {
            val preservedString = String(baos.toByteArray(), StandardCharsets.UTF_8)
            return repairJsonText(preservedString)
        }

        // The retry asks for an uncompressed body.
        val logicalRequest = request.newBuilder() // sem gzip
            .header("Accept-Encoding", "identity")
            .build()

        try {
            client.newCall(logicalRequest).execute().use { response ->
                if (response.isSuccessful) {
                    val body = response.body
                    if (body != null) {
                        val logicalString = body.string()
                        val repairedLogical = repairJsonText(logicalString)
                        return repairedLogical
                    }
                }
            }
        } catch (_: IOException) {
        }

        // Partial output from a broken gzip stream is still returned; repairJsonText closes what
        // was cut off.
        if (baos.size() > 0) {
            val fallbackString = String(baos.toByteArray(), StandardCharsets.UTF_8)
            return repairJsonText(fallbackString)
        }

        return null
    }

    /**
     * url must parse as an HTTP(S) URL, or the non-null assertion throws. Each multipart field
     * becomes a query parameter on a GET.
     */
    fun executeMultipartRequest(url: String, body: RequestBody, client: OkHttpClient): String {
        val original: HttpUrl? = url.toHttpUrlOrNull()

        val httpUrlBuilder: HttpUrl.Builder = original!!.newBuilder()

        if (body is FormBody) {
            val builder: Request.Builder = Request.Builder()
                .url(httpUrlBuilder.build())
            return executeRequest(client, builder.build()) ?: ""
        } else if (body is MultipartBody) {
            for (part in body.parts) {
                val partBody = part.body

                // Each field name comes from the part's Content-Disposition header, and parts
                // without one or without a name are skipped.
                val contentDisp = part.headers?.get("Content-Disposition")

                if (contentDisp != null) {
                    val matcher = Pattern.compile("name=\"([^\"]*)\"").matcher(contentDisp)
                    if (matcher.find()) {
                        val name = matcher.group(1)
                        try {
                            val buffer = Buffer()
                            // The part body is read as UTF-8, and addQueryParameter
                            // percent-encodes it: "a b" becomes a%20b.
                            partBody.writeTo(buffer)
                            val value = buffer.readUtf8()
                            httpUrlBuilder.addQueryParameter(name, value)
                        } catch (_: IOException) {
                        }
                    }
                }
            }
        }


        // Other body types are sent as a GET to the URL unchanged.
        val requestBuilder: Request.Builder = Request.Builder()
            .url(httpUrlBuilder.build())
            .get()

        return executeRequest(client, requestBuilder.build()) ?: ""
    }

    /**
     * Closes JSON that was cut off so it can still parse: {"a":[1,2,"x becomes {"a":[1,2,"x"]}.
     * Text not starting with { or [ is returned untrimmed and untouched, and null gives "".
     */
    fun repairJsonText(raw: String?): String {
        if (raw == null) return ""
        val trimmed = raw.trim()
        if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) return raw

        var txt = fixUnicodeEscapes(trimmed)
        if (txt.trim { it <= ' ' }.isEmpty()) return txt
        var sb = StringBuilder(txt)

        while (sb.isNotEmpty() && Character.isWhitespace(sb[sb.length - 1])) sb.deleteCharAt(sb.length - 1)

        // The scan tracks strings and escapes so brackets inside strings are ignored; the stack
        // keeps only openers not yet closed.
        var inString = false
        var escaped = false
        val stack = Stack<Char?>()

        var i = 0
        while (i < sb.length) {
            val c = sb[i]

            if (inString) {
                if (escaped) {
                    escaped = false
                } else {
                    if (c == '\\') {
                        escaped = true
                    } else if (c == '"') {
                        inString = false
                    }
                }
                i++
                continue
            } else {
                if (c == '"') {
                    inString = true
                    escaped = false
                    i++
                    continue
                }
            }

            when (c) {
                '{' -> {
                    stack.push('{')
                }

                '[' -> {
                    stack.push('[')
                }

                '}' -> {
                    // A closer that does not match the top is ignored rather than popped.
                    if (!stack.isEmpty() && stack.peek() == '{') stack.pop()
                }

                ']' -> {
                    if (!stack.isEmpty() && stack.peek() == '[') stack.pop()
                }
            }
            i++
        }

        // The text ended inside a string. A dangling escape is removed and the quote closed: "ab\
        // → "ab".
        if (inString) {
            // remove a dangling escape before closing the string
            val len = sb.length
            if (len >= 1 && sb[len - 1] == '\\') {
                sb.deleteCharAt(len - 1)
            } else if (len >= 2 && sb[len - 2] == '\\' && sb[len - 1] == 'u') {
                sb.delete(len - 2, len)
            } else if (len >= 3 && sb[len - 3] == '\\' && sb[len - 2] == 'u') {
                sb.delete(len - 3, len)
            } else if (len >= 4 && sb[len - 4] == '\\' && sb[len - 3] == 'u') {
                sb.delete(len - 4, len)
            } else if (len >= 5 && sb[len - 5] == '\\' && sb[len - 4] == 'u') {
                sb.delete(len - 5, len)
            }
            sb.append('"')
        }

        // Removes a half-written number tail: [12. → [12]. It also strips a final 'e', so [true
        // becomes [tru, which the token step turns back into true.
        while (sb.isNotEmpty() && Character.isWhitespace(sb[sb.length - 1])) sb.deleteCharAt(sb.length - 1)
        if (sb.isNotEmpty()) {
            var c = sb[sb.length - 1]
            while (sb.isNotEmpty() && (c == '.' || c == '+' || c == '-' || c == 'e' || c == 'E')) {
                sb.deleteCharAt(sb.length - 1)
                if (sb.isNotEmpty()) c = sb[sb.length - 1]
            }
        }
        while (sb.isNotEmpty() && Character.isWhitespace(sb[sb.length - 1])) sb.deleteCharAt(sb.length - 1)

        // A lone string right after { or , inside an object is a key with no value: {"a":1,"b
        // becomes {"a":1,"b":null}.
        if (sb.isNotEmpty() && sb[sb.length - 1] == '"') {
            if (!stack.isEmpty() && stack.peek() == '{') {
                // Walks back from just before the closing quote to find the quote that opens the
                // last string.
                var pos = sb.length - 2
                while (pos >= 0) {
                    if (sb[pos] == '"') {
                        var p = pos - 1
                        var backslashes = 0
                        var q = p
                        while (q >= 0 && sb[q] == '\\') {
                            backslashes++
                            q--
                        }
                        // only an unescaped quote opens the last string
                        if (backslashes % 2 == 0) {
                            // Whitespace is skipped to find the character that precedes the
                            // string.
                            while (p >= 0 && Character.isWhitespace(sb[p])) p--
                            if (p >= 0) {
                                val prev = sb[p]
                                if (prev == ',' || prev == '{') {
                                    // There wasn't a colon: append ":null"
                                    sb.append(":null")
                                }
                            }
                            break
                        }
                    }
                    pos--
                }
            }
        }

        // The trailing run of letters and digits is checked as a bare token: {"a":nu → {"a":null},
        // tr → true, a whole number stays, and any other word becomes null.
        if (sb.isNotEmpty()) {
            var pos = sb.length - 1
            while (pos >= 0 && Character.isLetterOrDigit(sb[pos])) pos--
            val tokenStart = pos + 1
            val token = sb.substring(tokenStart)
            if (token.isNotEmpty()) {
                // complete truncated literals, other non-numeric tokens become null
                if ("true".startsWith(token)) {
                    sb.replace(tokenStart, sb.length, "true")
                } else if ("false".startsWith(token)) {
                    sb.replace(tokenStart, sb.length, "false")
                } else if ("null".startsWith(token)) {
                    sb.replace(tokenStart, sb.length, "null")
                } else if (!token.matches("-?\\d+".toRegex())) {
                    sb.replace(tokenStart, sb.length, "null")
                }
            }
        }

        while (sb.isNotEmpty() && Character.isWhitespace(sb[sb.length - 1])) sb.deleteCharAt(sb.length - 1)
        // A key whose colon had nothing after it gets null: {"a": → {"a":null}.
        if (sb.isNotEmpty() && sb[sb.length - 1] == ':') {
            sb.append("null")
        }

        // A trailing comma is dropped: [1,2, → [1,2].
        if (sb.isNotEmpty() && sb[sb.length - 1] == ',') {
            sb.deleteCharAt(sb.length - 1)
        }

        while (sb.isNotEmpty() && Character.isWhitespace(sb[sb.length - 1])) sb.deleteCharAt(sb.length - 1)

        // Openers are popped innermost first, so the closers come out in the right nesting order.
        while (!stack.isEmpty()) {
            val top = stack.pop()
            if (top == '{') sb.append('}')
            else if (top == '[') sb.append(']')
        }

        return sb.toString()
    }


    @JvmStatic
    fun fixUnicodeEscapes(input: String?): String {
        try {
            val length = input!!.length
            val sb = StringBuilder(length)
            var i = 0

            while (i < length) {
                // The i < length - 1 guard copies a final lone backslash as it is.
                if (i < length - 1 && input[i] == '\\' && input[i + 1] == 'u') {
                    var j = i + 2
                    var validHex = 0

                    // Verifica se há 4 caracteres hex válidos após \u
                    while (j < length && validHex < 4) {
                        val c = input[j]
                        if ((c in '0'..'9') || (c in 'a'..'f') || (c in 'A'..'F')) {
                            validHex++
                            j++
                        } else {
                            break
                        }
                    }
                    // Completa com zeros quando faltam dígitos hex
                    if (validHex < 4) {
                        sb.append("\\u")

                        // Zeros go before the digits that were found, so the value they give is
                        // kept.
                        for (k in 0 until 4 - validHex) sb.append('0')

                        if (validHex > 0) sb.append(input, i + 2, i + 2 + validHex)
                        // Resumes at the first character that was not hex.
                        i = j
                    } else {
                        sb.append("\\u")
                        i += 6
                        sb.append(input, i - validHex, i)
                    }
                } else {
                    // Permite caractere normalmente.
                    sb.append(input[i])
                    i++ // Vamos para o próximo caractere.
                }
            }
            return sb.toString()
        } catch (e: Exception) {
            //  Se der erro, retorna a string original sem modificação
            return input ?: ""
        }
    }

    /**
     * Decrypts only responses from URLs with the backend API prefix whose text is non-blank and
     * does not begin with { or [. A blank result or a thrown error returns the response unchanged.
     */
    fun decryptResponseIfNeeded(url: String?, response: String): String {
        val isEncryptedEndpoint = url != null && url.contains("https://backend.example/api")

        if (isEncryptedEndpoint && response.trim { it <= ' ' }.isNotEmpty()) {
            val trimmed = response.trim { it <= ' ' }
            if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
                try {

                    val decrypted: String = EncrypterUtils.decrypt(trimmed)
                    if (decrypted.trim { it <= ' ' }.isNotEmpty()) {
                        return decrypted
                    }
                } catch (_: Exception) {
                }
            }
        }

        return response
    }

    /**
     * A null path does nothing. On API 26+ a missing file makes Files.delete throw
     * NoSuchFileException, an IOException, so no toast appears. Older versions toast only when the
     * file existed and was deleted.
     */
    fun deleteFile(context: Context, filePath: String?) {
        try {
            if (filePath == null) return

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Files.delete(Paths.get(filePath))
                Toast.makeText(
                    context,
                    context.getString(R.string.toast_file_deleted_successfully),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val file = File(filePath)
                if (file.exists() && file.delete()) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.toast_file_deleted_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (_: IOException) {
        }
    }

    /**
     * Searches TV titles for the query, takes the first result's id and returns that show's
     * credits JSON. Null arguments, an empty search, no results or any JSON error give "".
     */
    fun getWithAuthDlac(query: String?, token: String?): String {
        if (query != null && token != null) {
            try {
                // URLEncoder encodes the query as form data: "a b" becomes a+b.
                val memorySearch = getWithBearerToken(
                    "https://api.themoviedb.org/3/search/tv?query=" + URLEncoder.encode(query, "UTF-8"),
                    token
                )
                if (memorySearch.isNotEmpty()) {
                    val jsonObject = JSONObject(memorySearch)
                    val resultsArray = jsonObject.getJSONArray("results")
                    if (resultsArray.length() > 0) {
                        val firstItem = resultsArray.getJSONObject(0)
                        // getString also accepts a numeric id and turns it into text.
                        val id = firstItem.getString("id")

                        val endpointDLDV = "https://api.themoviedb.org/3/tv/$id/credits"
                        return getWithBearerToken(endpointDLDV, token)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return ""
    }

    // Members the callers use under other names.
    @JvmStatic
    fun buildApiRequest(action: String, extraKey: String, extraValue: String, userName: String, password: String) =
        buildAuthBodyWithExtra(action, extraKey, extraValue, userName, password)

    /**
     * Same body as buildApiRequest; both delegate to buildAuthBodyWithExtra.
     */
    @JvmStatic
    fun getApiRequest(action: String, extraKey: String, extraValue: String, userName: String, password: String) =
        buildAuthBodyWithExtra(action, extraKey, extraValue, userName, password)

    @JvmStatic
    fun buildLoginBody(userName: String, password: String) = buildCredentialsBody(userName, password)

    @JvmStatic
    fun loginRequest(userName: String, password: String) = buildCredentialsBody(userName, password)

    fun containerExtension(ext: String?) = normalizeExtension(ext)
    fun sanitizeJsonUnicode(input: String?) = fixUnicodeEscapes(input)
    fun fetchTmdbCredits(query: String?, token: String?) = getWithAuthDlac(query, token)
    fun getAudioInfo(player: ExoPlayer?) = buildAudioInfo(player)
    fun getAudioTrackInfo(player: ExoPlayer?) = buildAudioInfo(player)
    fun getVideoInfo(player: ExoPlayer?, gridLayout: Boolean) = buildVideoInfo(player, gridLayout)
    fun getVideoTrackInfo(player: ExoPlayer?, gridLayout: Boolean) = buildVideoInfo(player, gridLayout)
    /**
     * All four category checks share the same substring test, so any change to isAdultContent
     * changes every one of them.
     */
    fun isLockedCategory(name: String) = isAdultContent(name)
    fun isProtectedCategory(name: String) = isAdultContent(name)
    fun isRestricted(name: String) = isAdultContent(name)
    fun isRestrictedChannel(name: String) = isAdultContent(name)

    /** Opens url in a browser chosen by the user; title heads the chooser. */
    fun openWebBrowser(context: Context, url: String, title: String) {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url))
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the chooser.
        context.startActivity(android.content.Intent.createChooser(intent, title).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
