/*
 * Adds signature, timestamp, token, language, version and request-id headers to every outgoing
 * request. The signature and timestamp headers share one millisecond reading. The token comes
 * synchronously from preferences, with a hash of that timestamp as the fallback.
 */
package app.http

import android.content.Context
import com.zenrevo.ability.charge.R
import app.charge.pref.PreferencesManager
import app.ui.HashAlgorithm
import app.ui.HashUtils
import app.ui.RandomStringGenerator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

private const val X_EVC_TOKEN = "X-EVC-Token"
private const val X_EVC_TIMESTAMP = "X-EVC-Timestamp"
private const val X_EVC_AUTHORIZATION = "X-EVC-Authorization"
private const val X_EVC_LANGUAGE = "X-EVC-Language"
private const val X_EVC_VERSION = "X-EVC-Version"
private const val X_REQUEST_ID = "X-Request-Id"
private const val PUBLIC_KEY = "SIGNING_KEY_PLACEHOLDER"

class RequestHeaderInterceptor(
    private val context: Context,
    private val preferencesManager: PreferencesManager
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val newRequest = request.newBuilder().apply {
            // Every "/app" occurrence is removed before signing, so "/app/user/info" is signed as
            // "/user/info" while the request still goes to the full path.
            val encodedPath = request.url.encodedPath.replace("/app", "")

            val timestamp = System.currentTimeMillis()
            val publicKey = PUBLIC_KEY
            // The signed text is path, key and timestamp joined without separators; for
            // "/user/info" and timestamp 123 it is "/user/info", then the key, then "123". The
            // same key is the HMAC key.
            val signature = "$encodedPath$PUBLIC_KEY$timestamp"
            //生成sign签名：对路径、密钥和时间戳做 HMAC-SHA256
            header(
                X_EVC_AUTHORIZATION,
                HashUtils.hmacSha256(publicKey.toByteArray(), signature.toByteArray())
            )
            header(
                X_EVC_TIMESTAMP,
                timestamp.toString()
            )

            // runBlocking holds the OkHttp thread until the accessToken flow emits its first
            // value.
            var accessToken: String = runBlocking {
                preferencesManager.accessToken.first()
            }

            if (accessToken.isEmpty()) {
                //没有accessToken时用时间戳的SHA256代替
                accessToken =
                    HashUtils.digest2(
                        timestamp.toString().toByteArray(),
                        HashAlgorithm.SHA256
                    )
            }
            header(
                X_EVC_TOKEN,
                accessToken
            )
            header(
                X_EVC_LANGUAGE,
                context.getString(R.string.language)
            )
            header(
                X_EVC_VERSION,
                "2.3.0"
            )
            // The id is "andro", then the last three digits of a fresh clock reading (separate
            // from the signing timestamp), then five characters from RandomStringGenerator.
            header(
                X_REQUEST_ID,
                "andro" +
                        System.currentTimeMillis().toString().takeLast(3) +
                        RandomStringGenerator.randomString(5, false, false)
            )
        }

        return chain.proceed(newRequest.build())
    }

    companion object
}
