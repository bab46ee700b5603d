/*
 * Forwards each ValueAnimator frame to a leanback SearchOrbView. Mode 0 treats the animated value
 * as a packed color int and sets the orb color. Any other mode passes the animator's interpolated
 * fraction to setSearchOrbZ.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.leanback.widget.SearchOrbView;

public final class SearchOrbAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final SearchOrbView view;

    public SearchOrbAnimationListener(SearchOrbView searchOrbView, int i) {
        this.mode = i;
        this.view = searchOrbView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                SearchOrbView searchOrbView = this.view;
                int i = SearchOrbView.P;
                searchOrbView.getClass();
                // The cast to Integer throws ClassCastException unless the animator produces
                // Integer values, as one built with ofArgb does.
                searchOrbView.setOrbViewColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            default:
                SearchOrbView searchOrbView2 = this.view;
                int i2 = SearchOrbView.P;
                searchOrbView2.getClass();
                searchOrbView2.setSearchOrbZ(valueAnimator.getAnimatedFraction());
                return;
        }
    }
}
