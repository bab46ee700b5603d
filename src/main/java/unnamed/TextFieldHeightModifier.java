/*
 * Modifier factory for a text field's height in lines. Given min and max line counts and a text
 * style, invoke measures the height of one line and of two lines of a sample text. It uses the
 * current density, font resolver and layout direction, and caches each step in the composition.
 * The difference between the two heights gives the height per extra line. It returns a
 * height-range modifier for the line bounds, or the plain Modifier when the range is 1 to
 * unbounded.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.HeightInLinesModifierKt;
import androidx.compose.foundation.text.TextFieldDelegateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion$Empty$1;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function3;

public final class TextFieldHeightModifier implements Function3 {
    public final int minLines;
    public final int maxLines;
    public final TextStyle textStyle;

    public TextFieldHeightModifier(int minLines, int maxLines, TextStyle textStyle){
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object obj2, Object obj3, Object obj4) {
        final Modifier modifier = (Modifier) obj2;
        final Composer composer = (Composer) obj3;
        ((Integer) obj4).getClass();
        // The group opened here is closed by composer.G() on both return paths, so any new early
        // return must close it as well.
        composer.M(408240218);
        final int minLines = this.minLines;
        final int maxLines = this.maxLines;
        HeightInLinesModifierKt.a(minLines, maxLines);
        final Modifier.Companion companion = Modifier.Companion.s;
        // One line up to unbounded imposes no limit, so nothing is measured and the empty modifier
        // is returned.
        if (minLines == 1 && maxLines == Integer.MAX_VALUE) {
            composer.G();
            return companion;
        }
        final Density density = (Density) composer.k(CompositionLocalsKt.getLocalDensity());
        final FontFamily.Resolver resolver = (FontFamily.Resolver) composer.k(CompositionLocalsKt.getLocalFontFamilyResolver());
        final LayoutDirection direction = (LayoutDirection) composer.k(CompositionLocalsKt.getLocalLayoutDirection());
        final TextStyle textStyle = this.textStyle;
        // Each remembered slot is recomputed only when one of its inputs changed or the slot is
        // still empty; otherwise the cached value is reused.
        final boolean styleChanged = composer.L(textStyle) | composer.d(direction.ordinal());
        Object remembered = composer.x();
        final Composer$Companion$Empty$1 empty = Composer.Companion.a;
        if (styleChanged || remembered == empty) {
            // The style is resolved against the layout direction, and the result is what all later
            // measuring uses.
            remembered = TextStyleKt.a(textStyle, direction);
            composer.q(remembered);
        }
        final TextStyle resolvedStyle = (TextStyle) remembered;
        final boolean fontChanged = composer.L(resolver) | composer.L(resolvedStyle);
        Object fontState = composer.x();
        if (fontChanged || fontState == empty) {
            final SpanStyle spanStyle = resolvedStyle.a;
            final FontFamily fontFamily = spanStyle.f;
            final FontWeight styleWeight = spanStyle.c;
            // Missing span attributes fall back to defaults: a null weight uses FontWeight.C, a
            // null style uses 0 and a null synthesis uses 65535.
            final FontWeight fontWeight = styleWeight == null ? FontWeight.C : styleWeight;
            final FontStyle fontStyle = spanStyle.d_2;
            final int fontStyleValue = fontStyle != null ? fontStyle.a : 0;
            final FontSynthesis fontSynthesis = spanStyle.e;
            // The resolver yields a State holding the typeface. Its current value takes part in
            // the change checks below, so a new typeface value makes both line heights be measured
            // again.
            fontState = resolver.a(fontFamily, fontWeight, fontStyleValue, fontSynthesis != null ? fontSynthesis.a : 65535);
            composer.q(fontState);
        }
        final State state = (State) fontState;
        final Object typeface = state.getValue();
        final boolean inputsChanged = composer.L(density) | composer.L(resolver) | composer.L(textStyle) | composer.d(direction.ordinal());
        final boolean oneLineChanged = composer.L(typeface) | inputsChanged;
        Object oneLine = composer.x();
        if (oneLineChanged || oneLine == empty) {
            // The measurement returns a packed long. Masking with 0xFFFFFFFF keeps the low 32
            // bits, which are taken as the height of one line of the sample text.
            oneLine = (int) (TextFieldDelegateKt.a(resolvedStyle, density, resolver, TextFieldDelegateKt.a, 1) & 0xFFFFFFFFL);
            composer.q(oneLine);
        }
        final int intValue = ((Number) oneLine).intValue();
        final Object typeface2 = state.getValue();
        final boolean densityChanged = composer.L(density) | composer.L(resolver);
        final boolean styleInputChanged = composer.L(textStyle) | densityChanged;
        final boolean directionChanged = composer.d(direction.ordinal()) | styleInputChanged;
        final boolean twoLinesChanged = composer.L(typeface2) | directionChanged;
        Object twoLines = composer.x();
        if (twoLinesChanged || twoLines == empty) {
            final String sample = TextFieldDelegateKt.a;
            // Two copies of the sample joined by a newline give the two-line height. The same
            // low-32-bit mask is applied.
            twoLines = (int) (TextFieldDelegateKt.a(resolvedStyle, density, resolver, sample + "\n" + sample, 2) & 0xFFFFFFFFL);
            composer.q(twoLines);
        }
        // height added by each extra line
        final int n = ((Number) twoLines).intValue() - intValue;
        Integer maxHeight = null;
        Integer minHeight;
        if (minLines == 1) {
            minHeight = null;
        }
        else {
            // The height for k lines is one line plus (k - 1) extra-line steps. For example, if
            // one line is 20 px and two lines are 36 px, n is 16, and minLines 3 gives 20 + 2 * 16
            // = 52 px.
            minHeight = (minLines - 1) * n + intValue;
        }
        if (maxLines != Integer.MAX_VALUE) {
            maxHeight = (maxLines - 1) * n + intValue;
        }
        // Pixel heights are converted through density.E0. A bound left null is passed to SizeKt.i
        // as Float.NaN.
        final Modifier i = SizeKt.i(companion, minHeight != null ? density.E0(minHeight.intValue()) : Float.NaN,
                maxHeight != null ? density.E0(maxHeight.intValue()) : Float.NaN);
        composer.G();
        return i;
    }
}
