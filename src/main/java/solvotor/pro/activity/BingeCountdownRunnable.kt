/*
 * Lowers the activity's binge countdown by one each second through bingeHandler, and at zero hides
 * the binge prompt and plays the next episode.
 */
package solvotor.pro.activity

class BingeCountdownRunnable(private val activity: ExoPlayerActivity) : Runnable {

    override fun run() {
        val a = activity
        if (a.bingeCountdownState.value > 0) {
            a.bingeCountdownState.value--
            a.bingeHandler?.postDelayed(this, 1000L)
        } else {
            a.isBingeVisible.value = false
            a.playNextEpisodeFromPlayer()
        }
    }
}
