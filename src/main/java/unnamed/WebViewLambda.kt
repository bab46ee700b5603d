/*
 * Provides three callbacks selected by tag. Tag 0 adds one lazy-list item per string entry; the
 * other tags build a WebView for one of two activities. Each WebView is stored on its activity and
 * wiped of cache, history, form data and web storage. It then gets its clients, loads url when
 * present, and takes focus when focusState is set. Fields are untyped and read back by casts, so
 * the constructor must match the tag.
 */
package unnamed

import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import solvotor.pro.R
import solvotor.pro.activity.GamesTodayActivity
import solvotor.pro.activity.`GamesTodayActivity$onCreate$1$1$invoke$lambda$28$lambda$23$lambda$22$lambda$21$$inlined$itemsIndexed$default$2`
import solvotor.pro.activity.`GamesTodayActivity$onCreate$1$1$invoke$lambda$28$lambda$23$lambda$22$lambda$21$$inlined$itemsIndexed$default$3`
import solvotor.pro.activity.WebActivity
import solvotor.pro.activity.`WebActivity$onCreate$1$1$1$1$3$1$1$1$1`
import solvotor.pro.activity.`WebActivity$onCreate$1$1$1$1$3$1$1$1$2`
import solvotor.pro.activity.WebActivityTeste
import solvotor.pro.activity.`WebActivityTeste$onCreate$2$1$1$1$3$1$1$1$1`

class WebViewLambda : Function1<Any?, Any?> {
    val tag: Int
    val source: Any
    val url: String?
    val focusState: Boolean
    val extra: Any
    val state: Any

    /**
     * Tag 1 expects a WebActivity, and any other value expects a WebActivityTeste. Both states go
     * to the chrome client.
     */
    constructor(
        activity: AppCompatActivity,
        url: String?,
        focusState: Boolean,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        tag: Int
    ) {
        this.tag = tag
        source = activity
        this.url = url
        this.focusState = focusState
        extra = firstState
        state = secondState
    }

    /**
     * Always yields tag 0. Here extra holds the activity and state holds the pager state.
     */
    constructor(
        entries: Array<String>,
        url: String?,
        activity: GamesTodayActivity,
        focusState: Boolean,
        state: PagerState
    ) {
        tag = 0
        source = entries
        this.url = url
        extra = activity
        this.focusState = focusState
        this.state = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (tag) {

            // ------------------------------------------------------------------
            // LAMBDA 0 — one row item per entry
            // ------------------------------------------------------------------
            0 -> {
                val entries = source as Array<String>
                val activity = extra as GamesTodayActivity
                val pagerState = state as PagerState
                val scope = p1 as LazyListScope
                // An empty array adds no items.
                val count = entries.size

                val contentType =
                    `GamesTodayActivity$onCreate$1$1$invoke$lambda$28$lambda$23$lambda$22$lambda$21$$inlined$itemsIndexed$default$2`(entries)
                val itemContent =
                    `GamesTodayActivity$onCreate$1$1$invoke$lambda$28$lambda$23$lambda$22$lambda$21$$inlined$itemsIndexed$default$3`(
                        entries,
                        url,
                        activity,
                        focusState,
                        pagerState
                    )

                // Passes the count, null, the content-type object and the item content wrapped in
                // ComposableLambdaImpl to scope.a.
                scope.a(count, null, contentType, ComposableLambdaImpl(1763000017, itemContent, true))
                Unit
            }

            // ------------------------------------------------------------------
            // LAMBDA 1 — AndroidView factory (WebActivity.kt)
            // ------------------------------------------------------------------
            1 -> {
                val activity = source as WebActivity
                val firstState = extra as MutableState<*>
                val secondState = state as MutableState<*>
                val ctx = p1 as Context

                WebView(ctx).apply {
                    // Stored first, so the activity holds this view before the page starts
                    // loading.
                    activity.webView = this

                    isFocusable = true
                    isFocusableInTouchMode = true

                    // Clearing runs before loadUrl, so the page opens with no cached responses,
                    // history or form data left over.
                    clearCache(true)
                    clearHistory()
                    clearFormData()

                    try {
                        WebStorage.getInstance().deleteAllData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    webViewClient = `WebActivity$onCreate$1$1$1$1$3$1$1$1$1`()
                    webChromeClient = `WebActivity$onCreate$1$1$1$1$3$1$1$1$2`(firstState, secondState)

                    settings.javaScriptEnabled = true

                    // A null url leaves the view blank, but the factory still returns it.
                    this@WebViewLambda.url?.let { loadUrl(it) }

                    if (focusState) requestFocus()
                }
            }

            else -> {
                val activity = source as WebActivityTeste
                val firstState = extra as MutableState<*>
                val secondState = state as MutableState<*>
                val ctx = p1 as Context

                // Same setup as tag 1, plus hidden scrollbars, no overscroll effect and extra
                // settings.
                WebView(ctx).apply {
                    activity.webView = this

                    isFocusable = true
                    isFocusableInTouchMode = true

                    overScrollMode = View.OVER_SCROLL_NEVER
                    isVerticalScrollBarEnabled = false
                    isHorizontalScrollBarEnabled = false

                    clearCache(true)
                    clearHistory()
                    clearFormData()

                    try {
                        WebStorage.getInstance().deleteAllData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    webViewClient = activity.MyWebViewClient()
                    webChromeClient = `WebActivityTeste$onCreate$2$1$1$1$3$1$1$1$1`(firstState, secondState)

                    settings.apply {
                        javaScriptEnabled = true
                        // Lets the page play media without a tap, use DOM storage, and load some
                        // HTTP content inside an HTTPS page.
                        mediaPlaybackRequiresUserGesture = false
                        domStorageEnabled = true
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

                        // Keeps the default user agent and appends a suffix, so the server still
                        // sees the normal browser string.
                        userAgentString = "$userAgentString TVAppWebView/1.0"
                    }

                    // Exposes a WebAppInterface bound to the activity to page scripts, under the
                    // name read from the app_name string resource.
                    addJavascriptInterface(
                        WebActivityTeste.WebAppInterface(activity),
                        activity.getString(R.string.app_name)
                    )

                    this@WebViewLambda.url?.let { loadUrl(it) }

                    // Focus is requested after loading starts, and only when focusState is true.
                    if (focusState) requestFocus()
                }
            }
        }
    }
}
