package solvotor.pro.activity

import com.example.internet_speed_testing.InternetSpeedBuilder
import com.example.internet_speed_testing.ProgressionModel
import solvotor.pro.R

/**
 * Bridges builder progress to the screen state of the activity.
 */
class SpeedTestProgressListener(private val activity: NetworkSpeedActivity) :
    InternetSpeedBuilder.OnEventInternetSpeedListener {
    /** Set when the screen stops this run: its later reports change nothing. */
    @Volatile var stopped = false

    override fun onProgress(progressModel: ProgressionModel) {
        if (stopped) return
        val downloadSpeed = progressModel.downloadSpeed.toDouble()
        val uploadSpeed = progressModel.uploadSpeed.toDouble()
        // The needle shows the mean of the two values read; the text shows the download value.
        val averageSpeed = (downloadSpeed + uploadSpeed) / 2
        // Dividing by 1,000,000 turns 40,000,000 and 20,000,000 (mean 30,000,000) into 30, which
        // maps to 150 degrees. The text uses the undivided download value, "40.00 MB/s".
        val targetRotationVal = activity.speedToAngle((averageSpeed / 1_000_000).toFloat()).toFloat()
        activity.gaugeValue.value = targetRotationVal
        activity.runOnUiThread {
            if (!stopped) activity.downloadSpeedText.value = "${activity.getString(R.string.se_download)}: ${activity.formatSpeed(
                downloadSpeed,
            )}"
        }
    }
}
