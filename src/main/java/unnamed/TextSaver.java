/*
 * Saver callbacks for Compose text types: each instance is fixed to one kind, and invoke turns the
 * matching value into a saveable form for the given scope. Simple wrappers return their single
 * stored field. Composite types are flattened into lists with fixed positions, and their nested
 * values go through SaversKt.a with a saver for each field. Lists are built with CollectionsKt.i
 * in field order, so changing an order or a count changes the saved layout. Kinds outside 0 to 28
 * treat the value as a LineBreak.
 */
package unnamed;

import androidx.compose.runtime.saveable.SaverKt$Saver$1;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.EmojiSupportMatch;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.ParagraphStyle;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.SaversKt;
import androidx.compose.ui.text.SaversKt$NonNullValueClassSaver$1;
import androidx.compose.ui.text.Savers_androidKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.UrlAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.LineHeightStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.text.style.TextIndent;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitType;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class TextSaver implements Function2 {
    /**
     * Selects the type that invoke casts the value to; a value of any other type throws
     * ClassCastException.
     */
    public final int kind;

    public TextSaver(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object value) {
        int kind = this.kind;
        // Shared loop counter for cases 4 and 16; only one case runs per call, so each loop starts
        // from zero.
        int index = 0;
        switch (kind) {
            case 0:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    TextIndent indent = (TextIndent) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // Both indent lengths are wrapped back into TextUnit and saved with the same
                    // unit saver, giving a two-entry list in the order a, b.
                    long first = indent.a;
                    TextUnit unit = new TextUnit(first);
                    SaversKt$NonNullValueClassSaver$1 unitSaver = SaversKt.x;
                    Object saved = SaversKt.a(unit, unitSaver, scope);
                    long second = indent.b;
                    return CollectionsKt.i(saved, SaversKt.a(new TextUnit(second), unitSaver, scope));
                }
            case 1:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    FontWeight weight = (FontWeight) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // Cases 1, 3, 7 to 11, 19 to 22, 24, 28 and the default save a single stored
                    // field with no list around it, so the saved form is just that value.
                    return weight.s;
                }
            case 2:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    LinkAnnotation.Url url = (LinkAnnotation.Url) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // The first entry is url.a as is; only url.b goes through the nested saver j,
                    // which gives a two-entry list.
                    return CollectionsKt.i(url.a, SaversKt.a(url.b, SaversKt.j, scope));
                }
            case 3:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    BaselineShift shift = (BaselineShift) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    return shift.a;
                }
            case 4:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    List list = (List) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // The output list is pre-sized to the input and keeps its order; an empty
                    // input list saves as an empty list. Each range is saved with saver c.
                    ArrayList result = new ArrayList<>(list.size());
                    int size = list.size();
                    for (; index < size; index++) {
                        // Elements are cast one by one, so a non-Range element throws
                        // ClassCastException partway through the loop.
                        result.add(SaversKt.a((AnnotatedString.Range) list.get(index), SaversKt.c, scope));
                    }
                    return result;
                }
            case 5:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    TextRange range = (TextRange) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // TextRange packs two ints into one long: the high 32 bits become the first
                    // entry and the low 32 bits the second. For example, a packed value of (3L <<
                    // 32) | 7 saves as [3, 7].
                    return CollectionsKt.i(new Integer[]{(int) (range.a >> 32), (int) (0xffffffffL & range.a)});
                }
            case 6:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    Shadow shadow = (Shadow) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // Color and offset go through their own savers, while shadow.c is stored raw
                    // as the third entry.
                    long first = shadow.a;
                    Object saved = SaversKt.a(new Color(first), SaversKt.r, scope);
                    long second = shadow.b;
                    return CollectionsKt.i(saved, SaversKt.a(new Offset(second), SaversKt.z, scope), shadow.c);
                }
            case 7:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    TextAlign align = (TextAlign) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    return align.a;
                }
            case 8:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    TextDirection direction = (TextDirection) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    return direction.a;
                }
            case 9:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    Hyphens hyphens = (Hyphens) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    return hyphens.a;
                }
            case 10:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    FontStyle style = (FontStyle) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    return style.a;
                }
            case 11:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    FontSynthesis synthesis = (FontSynthesis) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    return synthesis.a;
                }
            case 12:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    TextUnit unit = (TextUnit) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    long unspecified = TextUnit.c;
                    Object result;
                    // A unit equal to TextUnit.c is saved as Boolean.FALSE instead of a list; any
                    // other unit saves as its float value paired with its saved unit type.
                    if (unit == null ? false : TextUnit.a(unit.a, unspecified)) {
                        result = Boolean.FALSE;
                    } else {
                        Float fontSize = TextUnit.c(unit.a);
                        long unitType = TextUnit.b(unit.a);
                        // The float comes from TextUnit.c and the type from TextUnit.b, both
                        // applied to the same packed long, so one long becomes two separate
                        // entries.
                        result = CollectionsKt.i(fontSize, SaversKt.a(new TextUnitType(unitType), SaversKt.y, scope));
                    }
                    return result;
                }
            case 13:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    LinkAnnotation.Clickable clickable = (LinkAnnotation.Clickable) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // Same two-entry shape as the URL case: clickable.a is stored raw and
                    // clickable.b goes through saver j.
                    return CollectionsKt.i(clickable.a, SaversKt.a(clickable.b, SaversKt.j, scope));
                }
            case 14:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    TextUnitType type = (TextUnitType) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    long typeValue = type.a;
                    // Only two type values map to integers: a value matching the first constant
                    // saves as 0, one matching the second saves as 1, and any other saves as
                    // Boolean.FALSE.
                    return TextUnitType.a(typeValue, 8589934592L) ? Integer.valueOf(0)
                            : TextUnitType.a(typeValue, 4294967296L) ? (Object) Integer.valueOf(1) : Boolean.FALSE;
                }
            case 15:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    Offset offset = (Offset) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // An offset equal to the constant saves as Boolean.FALSE. Otherwise the long
                    // is split into two floats with Float.intBitsToFloat, high 32 bits first; for
                    // example, high bits 0x3F800000 give 1.0f.
                    return (offset == null ? false : Offset.c(offset.a, 9205357640488583168L)) ? Boolean.FALSE
                            : CollectionsKt.i(new Float[]{Float.valueOf(Float.intBitsToFloat((int) (offset.a >> 32))),
                            Float.valueOf(Float.intBitsToFloat((int) (0xffffffffL & offset.a)))});
                }
            case 16:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    LocaleList list = (LocaleList) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    List locales = list.s;
                    // Each locale in list.s is saved with saver B into a list of the same size and
                    // order; an empty locale list saves as an empty list.
                    ArrayList result = new ArrayList<>(locales.size());
                    int size = locales.size();
                    for (; index < size; index++) {
                        result.add(SaversKt.a((Locale) locales.get(index), SaversKt.B, scope));
                    }
                    return result;
                }
            case 17:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    Locale locale = (Locale) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // Saves locale.a as a language tag string rather than as a nested structure.
                    return locale.a.toLanguageTag();
                }
            case 18:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    LineHeightStyle style = (LineHeightStyle) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // Alignment, trim and mode are each rewrapped and saved with their own savers
                    // D, E and F, giving a three-entry list in that order.
                    float alignment = style.a;
                    Object saved = SaversKt.a(new LineHeightStyle.Alignment(alignment), SaversKt.D, scope);
                    int trim = style.b;
                    Object saved2 = SaversKt.a(new LineHeightStyle.Trim(trim), SaversKt.E, scope);
                    int mode = style.c;
                    return CollectionsKt.i(saved, saved2, SaversKt.a(new LineHeightStyle.Mode(mode), SaversKt.F, scope));
                }
            case 19:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    LineHeightStyle.Alignment alignment = (LineHeightStyle.Alignment) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    return alignment.a;
                }
            case 20:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    LineHeightStyle.Trim trim = (LineHeightStyle.Trim) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    return trim.a;
                }
            case 21:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    LineHeightStyle.Mode mode = (LineHeightStyle.Mode) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    return mode.a;
                }
            case 22:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    VerbatimTtsAnnotation annotation = (VerbatimTtsAnnotation) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    return annotation.a;
                }
            case 23:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    ParagraphStyle style = (ParagraphStyle) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // Saves nine entries in a fixed order: align, direction, indent unit, text
                    // indent, e, line height, line break, hyphens and i. Raw ints and longs are
                    // first rewrapped in their value types so that each goes through its matching
                    // saver.
                    int alignValue = style.a;
                    Object saved = SaversKt.a(new TextAlign(alignValue), SaversKt.s, scope);
                    int directionValue = style.b;
                    Object saved2 = SaversKt.a(new TextDirection(directionValue), SaversKt.t, scope);
                    long indentValue = style.c;
                    // The indent unit is a raw long rewrapped as TextUnit and saved with x, the
                    // same unit saver that the TextIndent and SpanStyle cases use.
                    Object saved3 = SaversKt.a(new TextUnit(indentValue), SaversKt.x, scope);
                    TextIndent textIndent = style.d;
                    TextIndent defaultIndent = TextIndent.c;
                    Object saved4 = SaversKt.a(textIndent, SaversKt.m, scope);
                    // Fields e and i use the Android-specific savers from Savers_androidKt, as the
                    // line break does.
                    Object saved5 = SaversKt.a(style.e, Savers_androidKt.a, scope);
                    LineHeightStyle lineHeight = style.f;
                    LineHeightStyle defaultLineHeight = LineHeightStyle.d;
                    Object saved6 = SaversKt.a(lineHeight, SaversKt.C, scope);
                    // Line break and hyphens likewise start as raw ints and are rewrapped before
                    // saving.
                    int lineBreakValue = style.g;
                    Object saved7 = SaversKt.a(new LineBreak(lineBreakValue), Savers_androidKt.c, scope);
                    int hyphensValue = style.h;
                    return CollectionsKt.i(saved, saved2, saved3, saved4, saved5, saved6, saved7,
                            SaversKt.a(new Hyphens(hyphensValue), SaversKt.u, scope),
                            SaversKt.a(style.i, Savers_androidKt.d, scope));
                }
            case 24:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    UrlAnnotation annotation = (UrlAnnotation) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    return annotation.a;
                }
            case 25:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    SpanStyle style = (SpanStyle) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // The color is read by calling a() on style.a, not taken from a stored long.
                    long colorValue = style.a.a();
                    Color color = new Color(colorValue);
                    SaversKt$NonNullValueClassSaver$1 colorSaver = SaversKt.r;
                    Object saved = SaversKt.a(color, colorSaver, scope);
                    long fontSizeValue = style.b;
                    TextUnit unit = new TextUnit(fontSizeValue);
                    SaversKt$NonNullValueClassSaver$1 unitSaver = SaversKt.x;
                    Object saved2 = SaversKt.a(unit, unitSaver, scope);
                    FontWeight weight = style.c;
                    FontWeight defaultWeight = FontWeight.y;
                    // Weight, d_2, e, i, j, the locale list, m and the shadow go through their own
                    // savers n, v, w, o, l, A, k and q.
                    Object saved3 = SaversKt.a(weight, SaversKt.n, scope);
                    Object saved4 = SaversKt.a(style.d_2, SaversKt.v, scope);
                    Object saved5 = SaversKt.a(style.e, SaversKt.w, scope);
                    // Positions 5 and 6 of the 14-entry list hold a constant -1 and the raw string
                    // style.g, with no nested saver.
                    Integer integer = -1;
                    String stringValue = style.g;
                    long spacingValue = style.h;
                    // Letter spacing reuses the font-size unit saver, and the background color
                    // below reuses the foreground color saver.
                    Object saved7 = SaversKt.a(new TextUnit(spacingValue), unitSaver, scope);
                    Object saved8 = SaversKt.a(style.i, SaversKt.o, scope);
                    Object saved9 = SaversKt.a(style.j, SaversKt.l, scope);
                    LocaleList locales = style.k;
                    LocaleList defaultLocales = LocaleList.z;
                    Object saved10 = SaversKt.a(locales, SaversKt.A, scope);
                    long backgroundValue = style.l;
                    Object saved11 = SaversKt.a(new Color(backgroundValue), colorSaver, scope);
                    Object saved12 = SaversKt.a(style.m, SaversKt.k, scope);
                    Shadow shadow = style.n;
                    Shadow defaultShadow = Shadow.d_2;
                    // The list is built in field order and its length of 14 is part of the saved
                    // layout, so adding or moving a field shifts every later position.
                    return CollectionsKt.i(saved, saved2, saved3, saved4, saved5, integer, stringValue, saved7,
                            saved8, saved9, saved10, saved11, saved12,
                            SaversKt.a(shadow, SaversKt.q, scope));
                }
            case 26:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    TextLinkStyles styles = (TextLinkStyles) value;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // All four link span styles, a to d, share saver i and are saved in that order
                    // as a four-entry list.
                    SpanStyle spanStyle = styles.a;
                    SaverKt$Saver$1 spanStyleSaver = SaversKt.i;
                    return CollectionsKt.i(SaversKt.a(spanStyle, spanStyleSaver, scope),
                            SaversKt.a(styles.b, spanStyleSaver, scope),
                            SaversKt.a(styles.c, spanStyleSaver, scope),
                            SaversKt.a(styles.d, spanStyleSaver, scope));
                }
            case 27:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    PlatformParagraphStyle style = (PlatformParagraphStyle) value;
                    // Boolean a is stored raw as the first entry, followed by the saved emoji
                    // match.
                    Boolean boolValue = style.a;
                    SaverKt$Saver$1 saver = SaversKt.a;
                    // The emoji match is held as an int and rewrapped as EmojiSupportMatch before
                    // going through the Android saver b.
                    int emojiValue = style.b;
                    return CollectionsKt.i(boolValue, SaversKt.a(new EmojiSupportMatch(emojiValue), Savers_androidKt.b, scope));
                }
            case 28:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    return ((EmojiSupportMatch) value).a;
                }
            // Reached for every kind not matched above, negatives included, so the value must be a
            // LineBreak.
            default:
                {
                    SaverScope scope = (SaverScope) scopeArg;
                    return ((LineBreak) value).a;
                }
        }
    }
}
