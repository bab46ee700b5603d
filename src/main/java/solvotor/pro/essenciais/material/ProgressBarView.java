/*
 * A ProgressBar subclass exposing only the two-argument constructor that layout inflation from XML
 * calls.
 */
package solvotor.pro.essenciais.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarView extends ProgressBar {
    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
