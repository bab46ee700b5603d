/*
 * A media3 player view that turns touch gestures into video zoom and into brightness and volume
 * steps, and shows each step as a number and icon in the player's error-message text view.
 * onTouchEvent starts a gesture on ACTION_DOWN and, while a gesture is active, feeds events both
 * to a GestureDetector (this class) and to a ScaleGestureDetector (ScaleListener). On release it
 * posts hideControlsTask after 400 ms. Vertical drags on the left half step the brightness held in
 * the attached BrightnessVolumeControl, and drags on the right half step the music stream volume.
 * Pinch gestures scale the video surface between 1x and 5x.
 */
package solvotor.pro.utils.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerView;

import solvotor.pro.R;

import unnamed.PlayerViewRefresher;

@OptIn(markerClass = UnstableApi.class)
public class CustomPlayerView extends PlayerView
        implements GestureDetector.OnGestureListener {

    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final TextView errorMessageView;
    /**
     * 24 dp converted to pixels and truncated, e.g. density 2.75 gives 66 px; onScroll ignores
     * drags that start within this band of any edge.
     */
    public final float edgeMargin = (int) (24 * Resources.getSystem().getDisplayMetrics().density);
    /**
     * Runnable posted 400 ms after a touch is released and removed again on the next ACTION_DOWN,
     * so only the last release leaves it pending.
     */
    public final PlayerViewRefresher hideControlsTask = new PlayerViewRefresher(this, 0);
    public final AudioManager audioManager;

    /**
     * Current pinch zoom, kept in 1..5 by ScaleListener, where 1 means unzoomed.
     */
    public float zoomScale = 1.0f;
    /**
     * Looked up on the first pinch and then cached; it stays null until getVideoSurfaceView
     * returns a view.
     */
    public View videoSurface;
    public BrightnessVolumeControl brightnessControl;

    /**
     * Vertical drag in pixels added up since the last brightness or volume step; onDown resets it
     * to 0, and onScroll uses 0.0001 to mark a drag that has started but not yet counted.
     */
    public float verticalScrollDistance = 0F;
    /**
     * Only ever set to 0 or 0.0001. Together with the vertical total it marks that the first
     * scroll event of a touch was already skipped.
     */
    public float horizontalScrollDistance = 0F;
    /**
     * Static, so one counter is shared by every instance; only its two accessors read or write it.
     */
    public static int volumeUpsInRow = 0;
    /**
     * Set on ACTION_DOWN. The detectors receive events only while it is true, and a cancel
     * schedules the hide task only when it is true.
     */
    public boolean gestureActive = false;

    public CustomPlayerView(Context context) {
        super(context, null, 0);

        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // The player's built-in error-message view is reused as the overlay for level numbers and
        // icons; every overlay setter returns early when it is null.
        errorMessageView = findViewById(androidx.media3.ui.R.id.exo_error_message);

    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public final boolean onScale(@NonNull ScaleGestureDetector scaleGestureDetector) {
            // Multiplies the running zoom by this event's factor and clamps it to 1..5, e.g. 4 ×
            // 1.5 = 6 becomes 5, and 1 × 0.8 becomes 1.
            zoomScale = Math.max(1.0f, Math.min(zoomScale * scaleGestureDetector.getScaleFactor(), 5));
            if (videoSurface == null) {
                videoSurface = getVideoSurfaceView();
            }
            if (videoSurface != null) {
                videoSurface.setScaleX(zoomScale);
                videoSurface.setScaleY(zoomScale);
                // Back at 1x, any translation is cleared so the unzoomed video sits at its
                // original position.
                if (zoomScale == 1.0f) {
                    videoSurface.setTranslationX(0);
                    videoSurface.setTranslationY(0);
                }
            }
            return true;
        }
    }

    public void setBrightnessControl(BrightnessVolumeControl brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    public static int getVolumeUpsInRow() {
        return volumeUpsInRow;
    }

    public static void setVolumeUpsInRow(int vol) {
        volumeUpsInRow = vol;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // cancel any pending timer
                this.removeCallbacks(hideControlsTask);
                this.gestureActive = true;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP ||
                    (event.getActionMasked() == MotionEvent.ACTION_CANCEL && this.gestureActive)) {
                // start timer
                this.postDelayed(hideControlsTask, 400L);
                // re-enable controller auto show
                this.setControllerAutoShow(true);
            }

            if (gestureActive) {
                gestureDetector.onTouchEvent(event);
                scaleDetector.onTouchEvent(event);
            }
        }
        // The superclass always receives the event as well, whatever the detectors did with it.
        return super.onTouchEvent(event);
    }
    @Override
    public final boolean onDown(@NonNull MotionEvent motionEvent) {
        // Each new touch starts both totals at 0, so onScroll treats the first scroll event as a
        // warm-up. Returning false leaves the down event unconsumed.
        verticalScrollDistance = 0F;
        horizontalScrollDistance = 0F;
        return false;
    }

    @Override
    public final boolean onFling(@NonNull MotionEvent motionEvent, @NonNull MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public final void onLongPress(@NonNull MotionEvent motionEvent) {}

    /**
     * Handles one drag step. It ignores drags that start near an edge and skips the first scroll
     * event of a touch. It then adds distanceY, which is positive when the finger moves up, until
     * the total passes 16 dp, and applies one brightness or volume step.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e1.getY() < edgeMargin || e1.getX() < edgeMargin ||
                e1.getY() > getHeight() - edgeMargin || e1.getX() > getWidth() - edgeMargin) {
            return false;
        }
        // First scroll after onDown: set the marker and swallow the event without adding anything,
        // so the gesture's initial distance does not count toward a step.
        if (verticalScrollDistance == 0F || horizontalScrollDistance == 0F) {
            verticalScrollDistance = 0.0001F;
            horizontalScrollDistance = 0.0001F;
            return false;
        }
        verticalScrollDistance += distanceY;
        // One step per 16 dp of travel, e.g. at density 3 the total must exceed 48 px. The total
        // is reset after each step, so a long drag yields several single steps.
        if (Math.abs(verticalScrollDistance) > (int)(16 * Resources.getSystem().getDisplayMetrics().density)) {
            // The side is chosen by where the drag started, not by where the finger is now: the
            // left half is brightness, the right half is volume.
            if (e1.getX() < getWidth()/2F) {
                // Requires setBrightnessControl to have been called first, since the control is
                // used without a null check.
                BrightnessVolumeControl control = brightnessControl;
                // An up drag raises the level and a down drag lowers it. From the initial -1, an
                // up drag gives 0, while a down drag gives -2, which the range check rejects.
                int level = verticalScrollDistance > 0
                        ? control.brightnessLevel + 1
                        : control.brightnessLevel - 1;
                // brightness steps are kept within 0..30
                if (level >= 0 && level <= 30) {
                    control.brightnessLevel = level;
                }
                // While the level is still -1, the window keeps its current brightness and only
                // the overlay is updated.
                if (control.brightnessLevel != -1) {
                    // Maps steps 0..30 linearly onto 0.064..1.0 before squaring: step 0 gives
                    // about 0.004, step 15 gives 0.532² ≈ 0.283, and step 30 gives 1.0.
                    double base = (float) control.brightnessLevel * 0.031200000000000002 + 0.064;
                    Activity activity = control.activity;
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    // squared so that low levels change brightness more gently
                    attributes.screenBrightness = (float) (base * base);
                    activity.getWindow().setAttributes(attributes);
                }
                setHighlight(false);
                setIconBrightness(
                        "medium"
                );
                // Shows the step number, which is -1 if no step has been chosen yet.
                setCustomErrorMessage(" "+control.brightnessLevel);
            } else {
                if (audioManager != null) {
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Moves the music stream one index up or down and clamps it to 0..max; with
                    // max 15 and current 15, an up step stays at 15.
                    int volume = Math.min(Math.max(verticalScrollDistance > 0 ? currentVolume + 1 : currentVolume - 1, 0),
                            maxVolume);
                    // Flags of 0 request no system volume panel, so only this view's overlay shows
                    // the change.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(volume, 0), 0);
                    setHighlight(false);
                    // Icon thresholds use the absolute index, not a fraction of max: 0 is off,
                    // 1..9 is down, and 10 or above is up.
                    if (volume <= 0) {
                        setIconVolume("volume_off");
                    } else if (volume < 10) {
                        setIconVolume("volume_down");
                    } else {
                        setIconVolume("volume_up");
                    }
                    setCustomErrorMessage(" "+Math.max(0, volume));
                }
            }
            // Restarts the total at the non-zero marker rather than 0, so the next scroll event is
            // counted instead of being swallowed as a warm-up.
            verticalScrollDistance = 0.0001F;
        }
        return true;
    }

    @Override
    public final void onShowPress(@NonNull MotionEvent motionEvent) {}

    @Override
    public final boolean onSingleTapUp(@NonNull MotionEvent motionEvent) {
        return false;
    }

    /**
     * Tints the overlay background red when on and removes the tint otherwise; the drag handling
     * above only ever passes false.
     */
    public void setHighlight(boolean on) {
        if (errorMessageView == null) {
            return;
        }
        if (on) {
            errorMessageView.getBackground().setTint(0xFFFF0000);
        } else {
            errorMessageView.getBackground().setTintList(null);
        }
    }

    /**
     * true selects the volume_up icon and false selects volume_off.
     */
    public void setIconVolume(boolean on) {
        setIconVolume(on ? "volume_up" : "volume_off");
    }

    /**
     * Any other string, including null, falls through to the volume_off icon.
     */
    public void setIconVolume(String volumeLevel) {
        if (errorMessageView == null) {
            return;
        }
        if ("volume_up".equals(volumeLevel)) {
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.volume_up, 0, 0, 0);
        } else if ("volume_down".equals(volumeLevel)) {
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.volume_down, 0, 0, 0);
        } else { // default or "volume_off"
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.volume_off, 0, 0, 0);
        }
    }

    /**
     * Only "medium" selects the medium icon; anything else shows the low one.
     */
    public void setIconBrightness(String brightnessLevel) {
        if (errorMessageView == null) {
            return;
        }
        if ("medium".equals(brightnessLevel)) {
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.brightness_medium, 0, 0, 0);
        } else {
            errorMessageView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.brightness_low, 0, 0, 0);
        }
    }
}
