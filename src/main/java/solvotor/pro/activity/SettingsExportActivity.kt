package solvotor.pro.activity

import android.content.Intent
import android.media.tv.TvContract
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Asks the system to show one of the app's Android TV preview channels on the home screen
 * (extra "channel_id", from the channel rows of SettingGeneralActivity) and hands the answer back
 * to the caller's result launcher. Without a system screen for that request, or without a channel
 * id, the result is RESULT_CANCELED.
 */
class SettingsExportActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val channelId = intent.getLongExtra("channel_id", -1L)
        if (savedInstanceState != null) return
        if (channelId == -1L) { setResult(RESULT_CANCELED); finish(); return }
        try {
            startActivityForResult(Intent(TvContract.ACTION_REQUEST_CHANNEL_BROWSABLE).putExtra(TvContract.EXTRA_CHANNEL_ID, channelId), REQUEST_BROWSABLE)
        } catch (e: Exception) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_BROWSABLE) {
            setResult(resultCode, Intent().putExtra("channel_id", intent.getLongExtra("channel_id", -1L)))
            finish()
        }
    }

    companion object {
        const val REQUEST_BROWSABLE = 1
    }
}
