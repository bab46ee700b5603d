package solvotor.pro.utils.security

import android.util.Base64
import solvotor.pro.essenciais.utils.EncrypterUtils
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONObject
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Utilitário para geração de tokens JWT e leitura do corpo JSON de requisições.
 */
object JwtHelper {

    /**
     * One day in seconds.
     */
    private const val JWT_VALIDITY_SECONDS = 86400

    /**
     * Extrai o corpo JSON de um [RequestBody], suportando tanto requisições
     * JSON simples quanto multipart com campo "data" criptografado.
     */
    fun extractJsonBody(body: RequestBody?): JSONObject {
        // A missing body yields an empty object, the same result as every failure below.
        if (body == null) return JSONObject()
        return try {
            if (body is MultipartBody) {
                var jsonData: JSONObject? = null
                // Uses the first part named "data" whose decrypted text starts with "{"; other
                // parts are skipped.
                for (part in body.parts) {
                    val disposition = part.headers?.get("Content-Disposition") ?: ""
                    if (disposition.contains("name=\"data\"")) {
                        val buffer = Buffer()
                        part.body.writeTo(buffer)
                        val raw = buffer.readUtf8().trim()
                        val decrypted = EncrypterUtils.decrypt(raw)
                        if (decrypted.startsWith("{")) {
                            jsonData = JSONObject(decrypted)
                            break
                        }
                    }
                }
                // If no part matches, the result is an empty object.
                jsonData ?: JSONObject()
            } else {
                val buffer = Buffer()
                body.writeTo(buffer)
                val rawBody = buffer.readUtf8().trim()
                // Plain JSON is used as is; anything else is decrypted first.
                if (rawBody.startsWith("{")) {
                    JSONObject(rawBody)
                } else {
                    val decrypted = EncrypterUtils.decrypt(rawBody)
                    if (decrypted.startsWith("{")) JSONObject(decrypted) else JSONObject()
                }
            }
        } catch (e: Exception) {
            // Parse or decrypt errors also give an empty object, so callers cannot tell failure
            // from an empty body.
            JSONObject()
        }
    }

    /**
     * Gera um JWT assinado com HMAC-SHA256 a partir do payload e segredo fornecidos.
     *
     * @param payload Objeto JSON com os claims (serão adicionados iat e exp automaticamente).
     * @param secret Segredo para assinatura HMAC.
     * @return Token JWT no formato `header.payload.signature`, ou string vazia em caso de erro.
     */
    fun createJwt(payload: JSONObject, secret: String): String {
        return try {
            val header = JSONObject().apply {
                put("alg", "HS256")
                put("typ", "JWT")
            }

            // Times are whole seconds; with iat 1,000,000, exp is 1,086,400.
            val now = System.currentTimeMillis() / 1000L
            // Copies via toString so the caller's payload is unchanged; any iat or exp in it are
            // overwritten.
            val payloadClone = JSONObject(payload.toString()).apply {
                put("iat", now)
                put("exp", now + JWT_VALIDITY_SECONDS)
            }

            // Base64url with no padding or line breaks, as JWT segments require.
            val headerB64 = Base64.encodeToString(
                header.toString().toByteArray(),
                Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING
            )
            val payloadB64 = Base64.encodeToString(
                payloadClone.toString().toByteArray(),
                Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING
            )

            // The signature covers the encoded header and payload joined by a dot.
            val data = "$headerB64.$payloadB64"
            val mac = Mac.getInstance("HmacSHA256")
            val keySpec = SecretKeySpec(secret.toByteArray(), "HmacSHA256")
            mac.init(keySpec)
            val sigBytes = mac.doFinal(data.toByteArray())
            val signatureB64 = Base64.encodeToString(
                sigBytes,
                Base64.NO_WRAP or Base64.URL_SAFE or Base64.NO_PADDING
            )

            "$data.$signatureB64"
        } catch (e: Exception) {
            ""
        }
    }
}
