/*
 * An AppCompatImageView subclass that only provides the constructor layout inflation calls with
 * XML attributes.
 */
package solvotor.pro.essenciais.material;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageHelperView extends AppCompatImageView {
    public ImageHelperView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
