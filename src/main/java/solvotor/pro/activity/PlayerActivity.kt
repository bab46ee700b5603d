package solvotor.pro.activity

import android.os.Bundle
import solvotor.pro.callback.Callback
import solvotor.pro.item.ItemChannel
import solvotor.pro.utils.helper.JSHelper

/**
 * The live player opened with one channel in the intent (JSHelper.PREF_LIVE_STREAM, from the
 * channel picker); without it, the zap list already set in Callback plays.
 */
class PlayerActivity : ExoPlayerLiveActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        (intent.getSerializableExtra(JSHelper.PREF_LIVE_STREAM) as? ItemChannel)?.let {
            Callback.sortMode = 0
            Callback.setFilterItems(arrayListOf(it))
        }
        super.onCreate(savedInstanceState)
    }
}
