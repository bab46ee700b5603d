/*
 * Static one-line wrappers over platform calls. They read toolbar title margins, build a
 * MediaCodec crypto pattern, return the default format locale, test locale-list equality, and
 * include one empty method.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.LocaleList;
import android.widget.Toolbar;

import java.util.Locale;

public abstract class MiscCompat {

    public static void readTitleMarginEnd(Toolbar toolbar) {
        toolbar.getTitleMarginEnd();
    }

    public static void readTitleMarginTop(Toolbar toolbar) {
        toolbar.getTitleMarginTop();
    }

    public static void readTitleMarginBottom(Toolbar toolbar) {
        toolbar.getTitleMarginBottom();
    }

    public static MediaCodec.CryptoInfo.Pattern newCryptoPattern(int encryptBlocks, int skipBlocks) {
        // encryptBlocks and skipBlocks are passed in that order, so (1, 9) encrypts one block and
        // then skips nine in each repeat.
        return new MediaCodec.CryptoInfo.Pattern(encryptBlocks, skipBlocks);
    }

    public static Locale getFormatLocale() {
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    public static void noOp() {
    }

    public static void readTitleMarginStart(Toolbar toolbar) {
        toolbar.getTitleMarginStart();
    }

    public static boolean localeListEquals(Object other, LocaleList localeList) {
        // equals is called on localeList, so a null other returns false rather than throwing.
        return localeList.equals(other);
    }
}
