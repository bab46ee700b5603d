/*
 * Checks the two sharing paths of ShareUtils under Robolectric, each started from a fully set-up
 * AboutUsActivity. On a device that reports the leanback feature, the test expects a dialog. Its
 * text must hold the shared link and the app's store link, and its image must be a QR code that
 * ZXing decodes back to exactly that text. On a plain device, it expects a chooser intent that
 * wraps a send intent whose text carries the title and the store link.
 */
package solvotor.pro.settings

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import solvotor.pro.R
import solvotor.pro.activity.AboutUsActivity
import solvotor.pro.utils.ShareUtils

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @Test
    fun onTvTheShareTextIsShownAsAReadableQrCode() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // The feature flag is set before the share call, so that call already sees a TV device.
        shadowOf(activity.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK, true)
        ShareUtils.shareByQrCodeOrDialog(activity, "https://example.org/movie/7", "")
        val dialog = ShadowDialog.getLatestDialog()
        val text = dialog.findViewById<TextView>(R.id.tv_share_text)!!.text.toString()
        assertTrue(text.contains("https://example.org/movie/7"))
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=" + activity.packageName))
        val image = dialog.findViewById<ImageView>(R.id.qr_code_image)!!
        // The image may not hold a bitmap when the dialog appears, so the loop idles the main
        // looper every 20 ms for up to 5 s until it does; if it never does, the cast below throws
        // and the test fails.
        val end = System.currentTimeMillis() + 5000
        while (image.drawable !is BitmapDrawable && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val bitmap: Bitmap = (image.drawable as BitmapDrawable).bitmap
        // Copies the bitmap's ARGB pixels row by row, with the stride equal to the width, into one
        // flat array, the form RGBLuminanceSource takes; a 300x300 image gives 90,000 ints.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // HybridBinarizer reduces luminance to black and white before QRCodeReader reads it;
        // decode throws when it finds no code, which fails the test.
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(text, decoded.text)
    }

    @Test
    fun onPhoneTheChooserCarriesTheStoreLink() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        ShareUtils.shareText(activity, "Movie X")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent under EXTRA_INTENT; this typed
        // getParcelableExtra overload is deprecated on newer API levels, hence the suppression.
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val body = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body.contains("Movie X") && body.contains("details?id=" + activity.packageName))
    }
}
