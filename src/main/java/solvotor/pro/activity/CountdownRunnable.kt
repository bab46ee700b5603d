package solvotor.pro.activity

// Updates the countdown label once per second and runs onFinished when it reaches zero.
class CountdownRunnable(
    private val remainingSeconds: IntArray,
    private val activity: ExoPlayerActivity,
    private val onFinished: () -> Unit
) : Runnable {

    override fun run() {
        val a = activity
        // The label shows the value before it is decremented: starting at 3 it shows 3, 2, 1, and
        // onFinished runs on the fourth run.
        if (remainingSeconds[0] > 0) {
            a.subtitleLabelState.value = a.getString(2131952455) +
                    " " + remainingSeconds[0] + " " + a.getString(2131952479)
            remainingSeconds[0]--
            a.countdownHandler?.postDelayed(this, 1000L)
        } else {
            a.isTrackDialogOpen.value = false
            onFinished()
        }
    }
}
