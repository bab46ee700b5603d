/*
 * Shows one web page in a full-screen WebView under a title, with a progress bar fed by the page's
 * load progress, and lets back step through the page history before leaving. open() builds the
 * intent with the two extras that onCreate reads. The WebView that the Compose factory creates is
 * kept in a field so onBackPressed can reach it.
 */
package solvotor.pro.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * In-app web page: opens the "web_url" extra in a WebView under the "page_title" extra.
 * The one WebActivity that Settings, sign-in, dynamic links and the subscription lock open.
 */
class WebActivity : AppCompatActivity() {

    /**
     * Null until the AndroidView factory runs; onBackPressed then falls back to the default back.
     */
    var webView: WebView? = null

    /**
     * Silences the lint warning for turning on JavaScript below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no web_url the WebView is still created, but nothing is loaded.
        val url = intent.getStringExtra("web_url")
        val title = intent.getStringExtra("page_title") ?: ""
        setContent {
            var progress by remember { mutableIntStateOf(0) }
            Column(Modifier.fillMaxSize().background(Color(0xFF03091E))) {
                Text(title, color = Color.White, modifier = Modifier.padding(12.dp))
                // Shown only while a load is under way: 0 before the first callback and 100 when
                // done both hide it, while 40 draws a bar at 0.4.
                if (progress in 1..99) LinearProgressIndicator(progress = { progress / 100f }, modifier = Modifier.fillMaxWidth())
                // The factory runs once when the view enters composition and there is no update
                // block, so later recompositions do not reload the page.
                AndroidView(factory = { ctx ->
                    WebView(ctx).apply {
                        webView = this
                        isFocusable = true
                        isFocusableInTouchMode = true
                        // Any WebViewClient keeps followed links inside this WebView rather than
                        // handing them to another app.
                        webViewClient = WebViewClient()
                        webChromeClient = object : WebChromeClient() {
                            // Writing the Compose state from the WebView callback recomposes the
                            // bar.
                            override fun onProgressChanged(view: WebView?, newProgress: Int) { progress = newProgress }
                        }
                        settings.javaScriptEnabled = true
                        url?.let { loadUrl(it) }
                        requestFocus()
                    }
                }, modifier = Modifier.fillMaxSize())
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val view = webView
        // Back first walks the page history; only on the first page does the activity's own back
        // run.
        if (view != null && view.canGoBack()) view.goBack() else super.onBackPressed()
    }

    companion object {
        /**
         * Lets Java callers write WebActivity.open(...) without going through Companion.
         */
        @JvmStatic
        fun open(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("web_url", url)
            intent.putExtra("page_title", title)
            // Starting an activity from a context that is not an Activity, such as an application
            // context, throws unless NEW_TASK is set.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
