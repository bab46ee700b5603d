/*
 * Layout-change listener whose action picks how target is used: 0 treats it as a
 * CarouselLayoutManager, and any other value treats it as a PlayerControlView.
 */
package unnamed;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class ViewLayoutListener implements View.OnLayoutChangeListener {

    public final int action;
    public final Object target;

    public ViewLayoutListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.action) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Only a change of at least one edge posts the task, so a layout that keeps the
                // same bounds does nothing; posting moves the work to a later message instead of
                // running it inside the layout callback.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new TaskRunnable(carouselLayoutManager, 3));
                    break;
                }
                break;
            default:
                // The view and all eight coordinates are forwarded unchanged to the static
                // handler.
                PlayerControlView.a((PlayerControlView) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
        }
    }
}
