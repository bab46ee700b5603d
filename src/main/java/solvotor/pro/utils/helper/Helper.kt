/*
 * Starts background media downloads, builds encoded multipart request bodies and shows ads before
 * letting the caller continue. startDownload picks a folder and a random file name, checks
 * RoomDbBridge for an existing download of the same stream and extension, and enqueues a
 * MediaDownloadWorker unique to that stream. The two ad methods read shared global flags in
 * Callback and the static ad holders in AdManagerInterAdmob and RewardAdAdmob, and hand control
 * back through a listener either at once or from the ad's dismiss or failure callback.
 * showInterstitial needs the two-argument constructor, because only that one sets interAdListener.
 */
package solvotor.pro.utils.helper

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.gson.JsonObject
import solvotor.pro.R
import solvotor.pro.callback.Callback
import solvotor.pro.essenciais.utils.DeviceUtils
import solvotor.pro.essenciais.utils.EncrypterUtils
import solvotor.pro.essenciais.utils.NetworkUtils
import solvotor.pro.item.ItemVideoDownload
import solvotor.pro.utils.ApplicationUtil
import solvotor.pro.utils.advertising.AdManagerInterAdmob
import solvotor.pro.utils.advertising.GDPRChecker
import solvotor.pro.utils.advertising.RewardAdAdmob
import solvotor.pro.utils.legacy.InterAdListener
import solvotor.pro.utils.legacy.RewardAdListener
import solvotor.pro.work.MediaDownloadWorker
import java.io.File
import okhttp3.MultipartBody

class Helper {

    val context: Context
    /**
     * Set only by the two-argument constructor; calling showInterstitial on an instance made with
     * the one-argument constructor throws UninitializedPropertyAccessException when the listener
     * is reached.
     */
    lateinit var interAdListener: InterAdListener
    /**
     * Shared between the reward lambda passed to show and the dismissal callback, so the callback
     * can tell whether the ad was watched far enough to earn the reward.
     */
    var rewardEarned = false

    constructor(context: Context, listener: InterAdListener) {
        this.context = context
        this.interAdListener = listener
    }
    /**
     * Enough for startDownload, buildMultipartBody and showRewardAd, which do not touch
     * interAdListener.
     */
    constructor(context: Context) {
        this.context = context
    }

    fun startDownload(item_vod: ItemVideoDownload) {
        // Downloads go into a folder named after the app, inside the app-specific external files
        // directory.
        val folder = File(
            context.getExternalFilesDir("")!!.absolutePath +
                    File.separator + context.getString(R.string.app_name)
        )
        // if folder not exist then make new folder
        var success = true
        if (!folder.exists()) {
            success = folder.mkdirs()
        }
        // if folder create or exits then run downloader code
        if (success) {
            val time = System.currentTimeMillis().toString()
            // Name is a random number from 0 to 999998 followed by five digits of the current
            // millisecond time, leaving out its last digit; for time 1712345678901 and random 42
            // this gives 4267890, plus the normalized extension.
            val fileName = ApplicationUtil.random.nextInt(999999).toString() + time.substring(
                time.length - 6,
                time.length - 1
            )
            val file = File(
                folder,
                "$fileName${ApplicationUtil.normalizeExtension(item_vod.containerExtension)}"
            )
            // Existing downloads are looked up by stream id and normalized extension, not by file
            // name, so a second request for the same stream and format is caught even though its
            // random name differs.
            val existingFile = RoomDbBridge.checkDownload(
                context,
                item_vod.streamID,
                ApplicationUtil.normalizeExtension(item_vod.containerExtension)
            )
            // Only an explicit false result enqueues the work; any other result falls through to
            // the already-downloaded toast.
            if (false == existingFile) {
                // Enqueue WorkManager background download
                val inputData = Data.Builder()
                    .putString("downloadUrl", item_vod.videoURL)
                    .putString("file_path", folder.toString())
                    .putString("file_name", file.name)
                    .putString("file_container", ApplicationUtil.normalizeExtension(item_vod.containerExtension))
                    .putString("item_name", item_vod.name)
                    .putString("item_stream_id", item_vod.streamID)
                    .putString("item_stream_icon", item_vod.streamIcon)
                    .putString("item_video_url", item_vod.videoURL)
                    .putString("item_container_extension", item_vod.containerExtension)
                    .build()
                val workRequest = OneTimeWorkRequestBuilder<MediaDownloadWorker>()
                    .setInputData(inputData)
                    // "Download over Wi-Fi only" (download_wifi_only, on by default) waits for an unmetered network.
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(if (SPHelper(context).prefs.getBoolean("download_wifi_only", true)) NetworkType.UNMETERED else NetworkType.CONNECTED).build())
                    .build()
                // Work is unique per stream id, and with KEEP a new request is dropped while one
                // with the same name is still pending or running.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    "download_${item_vod.streamID}",
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )
            } else {
                Toast.makeText(
                    context, context.resources.getString(R.string.app_downloadc), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun buildMultipartBody(
        helper: String,
        param1: String,
        param2: String,
        user: String,
        pass: String
    ): MultipartBody {
        val helperDeviceUser = JsonObject()
        helperDeviceUser.addProperty("helper_name", helper)
        helperDeviceUser.addProperty("application_id", context.packageName)
        // Which argument fills which key depends on the action: pass becomes device_id or
        // activation_code, param1 becomes poster_type or device_id, and unknown action names send
        // only helper_name and application_id. For example, get_poster with param1 movie yields
        // helper_name, application_id and poster_type movie.
        when (helper) {
            "post_report" -> {
                helperDeviceUser.addProperty("user_name", user)
                helperDeviceUser.addProperty("user_pass", pass)
                helperDeviceUser.addProperty("report_title", param1)
                helperDeviceUser.addProperty("report_msg", param2)
            }
            "get_device_user" -> {
                helperDeviceUser.addProperty("device_id", pass)
            }
            "get_activation_code" -> {
                helperDeviceUser.addProperty("activation_code", pass)
            }
            "get_poster" -> {
                helperDeviceUser.addProperty("poster_type", param1)
            }
            "get_trial", "add_trial" -> {
                helperDeviceUser.addProperty("device_id", param1)
            }
        }
        // The JSON text goes through EncrypterUtils.encrypt and is sent as the only form field,
        // named by the string resource with the given id, in a multipart/form-data body.
        return MultipartBody.Builder().addFormDataPart(
            context.getString(2131951833),
            EncrypterUtils.encrypt(helperDeviceUser.toString())
        ).setType(MultipartBody.FORM).build()
    }

    fun showInterstitial(position: Int) {
        // TV devices never see interstitials; the caller continues straight away.
        if (DeviceUtils.isTvDevice(context)) {
            interAdListener.onInterAdEvent(position)
        } else {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Only values equal to true pass these checks, and consent must be valid before
                // any ad is considered.
                if (true == Callback.autoPlay && true == Callback.premiumFlag && GDPRChecker(context).isConsentStatusValid) {
                    // The counter in Callback.startPage grows on every eligible call and is kept
                    // across calls, so with pageSize 3 ads appear on counts 3, 6, 9 and so on;
                    // pageSize must be non-zero, since % by zero throws ArithmeticException.
                    val adCount = ++Callback.startPage
                    if (adCount % Callback.pageSize == 0) {
                        if ("admob" == Callback.adProvider) {
                            val adIniter = AdManagerInterAdmob(context)
                            // The callback is attached before show so that dismissal or failure
                            // both clear the used ad, start loading the next one and then resume
                            // the caller.
                            if (AdManagerInterAdmob.interstitialAd != null) {
                                AdManagerInterAdmob.interstitialAd!!.fullScreenContentCallback =
                                    object : FullScreenContentCallback() {
                                        override fun onAdDismissedFullScreenContent() {
                                            AdManagerInterAdmob.interstitialAd = null
                                            adIniter.loadInterstitialAd()
                                            interAdListener.onInterAdEvent(position)
                                            super.onAdDismissedFullScreenContent()
                                        }
                                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                            AdManagerInterAdmob.interstitialAd = null
                                            adIniter.loadInterstitialAd()
                                            interAdListener.onInterAdEvent(position)
                                            super.onAdFailedToShowFullScreenContent(adError)
                                        }
                                    }
                                // Showing needs an Activity, so the context given to the
                                // constructor must be one on this path.
                                AdManagerInterAdmob.interstitialAd!!.show((context as Activity?)!!)
                            } else {
                                // No ad is ready: a load is started for a later call and the
                                // caller continues without waiting.
                                AdManagerInterAdmob.interstitialAd = null
                                adIniter.loadInterstitialAd()
                                interAdListener.onInterAdEvent(position)
                            }
                        } else {
                            // Only the admob provider shows an ad; any other provider continues at
                            // once.
                            interAdListener.onInterAdEvent(position)
                        }
                    } else {
                        interAdListener.onInterAdEvent(position)
                    }
                } else {
                    interAdListener.onInterAdEvent(position)
                }
            } else {
                interAdListener.onInterAdEvent(position)
            }
        }
    }

    fun showRewardAd(isReward: Boolean, rewardFlag: Boolean, rewardAdListener: RewardAdListener) {
        if (!DeviceUtils.isTvDevice(context)) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // isReward gates the ad, together with the premium flag and consent; failing any
                // check lets playback go ahead with no ad.
                if (isReward && true == Callback.premiumFlag && GDPRChecker(context).isConsentStatusValid) {
                    if ("admob" == Callback.adProvider) {
                        val adIniter = RewardAdAdmob(context)
                        if (RewardAdAdmob.rewardedAd != null) {
                            // Reset before each show so a reward from an earlier ad cannot unlock
                            // this one.
                            rewardEarned = false
                            RewardAdAdmob.rewardedAd!!.fullScreenContentCallback =
                                object : FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        RewardAdAdmob.rewardedAd = null
                                        adIniter.loadRewardedAd()
                                        // Closing the ad without earning the reward does not call
                                        // isPlaying, so the listener hears nothing and playback
                                        // does not start.
                                        if (rewardEarned) {
                                            rewardAdListener.isPlaying()
                                        }
                                        super.onAdDismissedFullScreenContent()
                                    }
                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                        RewardAdAdmob.rewardedAd = null
                                        adIniter.loadRewardedAd()
                                        // A failed show still lets playback start, unlike a
                                        // dismissal without reward.
                                        rewardAdListener.isPlaying()
                                        super.onAdFailedToShowFullScreenContent(adError)
                                    }
                                }
                            RewardAdAdmob.rewardedAd!!.show(
                                (context as Activity?)!!
                            ) {
                                // Remember that the user earned the reward
                                rewardEarned = true
                            }
                        } else {
                            // No rewarded ad is loaded: one is requested for later and playback
                            // proceeds now.
                            RewardAdAdmob.rewardedAd = null
                            adIniter.loadRewardedAd()
                            rewardAdListener.isPlaying()
                        }
                    } else {
                        rewardAdListener.isPlaying()
                    }
                } else {
                    rewardAdListener.isPlaying()
                }
            } else {
                rewardAdListener.isPlaying()
            }
        } else {
            // TV devices skip reward ads and go straight to playback.
            rewardAdListener.isPlaying()
        }
    }
}
