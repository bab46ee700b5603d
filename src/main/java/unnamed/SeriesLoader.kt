package unnamed

import solvotor.pro.activity.SeriesActivity

/** Continues the series screen after an interstitial ad event: the current category loads. */
class SeriesLoader(private val activity: SeriesActivity) : (Int) -> Unit {
    override fun invoke(event: Int) = activity.getData()
}
