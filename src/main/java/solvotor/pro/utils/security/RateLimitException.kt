/*
 * RateLimitException is an IOException subtype that SecOpsInterceptor throws for HTTP 429
 * responses.
 */
package solvotor.pro.utils.security

import java.io.IOException

class RateLimitException(message: String) : IOException(message)
