/*
 * Runnable that measures text ahead of use. It resolves the style's defaults for a layout
 * direction and builds MultiParagraphIntrinsics from the text, placeholders, density and font
 * resolver. The work runs inside a fresh mutable Compose snapshot made current on the running
 * thread. The whole run is wrapped in a system trace section named BackgroundTextMeasurement.
 */
package unnamed;

import android.os.Trace;

import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

import kotlin.collections.EmptyList;

public final class BackgroundTextMeasurer implements Runnable {

    public final TextStyle style;

    public final LayoutDirection layoutDirection;

    /**
     * May be null, in which case run substitutes an empty list.
     */
    public final List placeholders;

    public final AnnotatedString text;

    public final Density density;

    public final FontFamily.Resolver fontFamilyResolver;

    public BackgroundTextMeasurer(TextStyle textStyle, LayoutDirection layoutDirection, List list, AnnotatedString annotatedString, Density density, FontFamily.Resolver resolver) {
        this.style = textStyle;
        this.layoutDirection = layoutDirection;
        this.placeholders = list;
        this.text = annotatedString;
        this.density = density;
        this.fontFamilyResolver = resolver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextStyle textStyle = this.style;
        LayoutDirection layoutDirection = this.layoutDirection;
        AnnotatedString annotatedString = this.text;
        Density density = this.density;
        FontFamily.Resolver resolver = this.fontFamilyResolver;
        StaticProvidableCompositionLocal staticProvidableCompositionLocal = BasicText_androidKt.a;
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            MutableSnapshot snapshot = Snapshot.Companion.takeMutableSnapshot(null, null);
            try {
                // makeCurrent returns the snapshot that was current before. The inner finally
                // block restores it even when measurement throws.
                Snapshot previous = snapshot.makeCurrent();
                try {
                    TextStyle resolvedStyle = TextStyleKt.resolveDefaults(textStyle, layoutDirection);
                    List list = this.placeholders;
                    if (list == null) {
                        list = EmptyList.INSTANCE;
                    }
                    // The intrinsics object is not stored; the call on it is made only for the
                    // computation it performs.
                    new MultiParagraphIntrinsics(annotatedString, resolvedStyle, list, density, resolver).b();
                } finally {
                    Snapshot.q(previous);
                }
            } catch (Throwable th) {
                // On any throwable the snapshot gets c() before the error is rethrown, so the
                // success path below with w().a() is skipped.
                snapshot.c();
                throw th;
            }
            // Applying the snapshot happens outside the dispose-on-failure block
            snapshot.w().a();
            snapshot.c();
        } finally {
            // Ends the trace section on every exit path, keeping it paired with beginSection.
            Trace.endSection();
        }
    }
}
