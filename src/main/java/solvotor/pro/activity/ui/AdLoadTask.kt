/*
 * Runs launch-time ad work as one suspending step. After a 600 ms pause it shows the launch
 * dialog, but only if the activity is not finishing. Unless skipAds is set, it then requests
 * consent and may preload a rewarded ad and an interstitial ad, depending on flags read from
 * Callback.
 */
package solvotor.pro.activity.ui

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import solvotor.pro.callback.Callback
import solvotor.pro.dialog.DialogUtil
import solvotor.pro.utils.advertising.AdManagerInterAdmob
import solvotor.pro.utils.advertising.GDPRChecker
import solvotor.pro.utils.advertising.RewardAdAdmob
import kotlinx.coroutines.delay

class AdLoadTask(
	private val activity: AppCompatActivity,
	private val skipAds: Boolean,
	private val context: Context
) {
	suspend operator fun invoke() {
		delay(600)
		if (!activity.isFinishing) {
			DialogUtil.showAppLaunchDialog(activity)
		}
		
		if (!skipAds) {
			val gdprChecker = GDPRChecker(activity)
			gdprChecker.requestConsent()
			
			// Any one of these five flags is enough to preload the rewarded ad.
			if (Callback.rememberPosition || Callback.darkMode || 
				Callback.hardwareDecoding || Callback.showEpg || Callback.castEnabled) {
				val rewardAdManager = RewardAdAdmob(context.applicationContext)
				rewardAdManager.loadRewardedAd()
			}
			
			// A null autoPlay counts as off, the same as false.
			if (Callback.autoPlay == true) {
				val interstitialAdManager = AdManagerInterAdmob(context.applicationContext)
				interstitialAdManager.loadInterstitialAd()
			}
		}
	}
}
