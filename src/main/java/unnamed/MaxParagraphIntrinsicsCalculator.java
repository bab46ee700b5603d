/*
 * Computes, on each call, the largest of one float measure across the paragraph entries of a
 * MultiParagraphIntrinsics, and returns 0 when there are none. Kind 0 reads the measure through
 * a.c() on each entry and any other kind through a.i.c(); otherwise both branches run the same
 * linear scan for the maximum.
 */
package unnamed;

import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.ParagraphIntrinsicInfo;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class MaxParagraphIntrinsicsCalculator implements Function0 {
    public final int kind;
    public final MultiParagraphIntrinsics intrinsics;

    public MaxParagraphIntrinsicsCalculator(MultiParagraphIntrinsics multiParagraphIntrinsics, int i) {
        this.kind = i;
        this.intrinsics = multiParagraphIntrinsics;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ParagraphIntrinsicInfo paragraphIntrinsicInfo;
        switch (this.kind) {
            case 0: {
                // The list is read at each invoke, so the result reflects its contents at call
                // time, not at construction.
                ArrayList arrayList = this.intrinsics.e;
                if (arrayList.isEmpty()) {
                    paragraphIntrinsicInfo = null;
                } else {
                    // The first entry seeds the maximum, so a single-entry list returns its own
                    // value without entering the loop, since lastIndex is 0.
                    ParagraphIntrinsicInfo selected = (ParagraphIntrinsicInfo) arrayList.get(0);
                    float maxValue = selected.a.c();
                    int lastIndex = CollectionsKt.getLastIndex(arrayList);
                    int i = 1;
                    if (1 <= lastIndex) {
                        while (true) {
                            ParagraphIntrinsicInfo candidate = (ParagraphIntrinsicInfo) arrayList.get(i);
                            float value = candidate.a.c();
                            // The strict less-than keeps the earliest entry on ties. Float.compare
                            // ranks NaN above every other value and 0.0 above -0.0, so a NaN
                            // measure wins. Example: values 3, 8, 8, 5 select index 1 and give 8.
                            if (Float.compare(maxValue, value) < 0) {
                                selected = candidate;
                                maxValue = value;
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                    paragraphIntrinsicInfo = selected;
                }
                if (paragraphIntrinsicInfo != null) {
                    // The measure is read again from the chosen entry rather than taken from
                    // maxValue.
                    return Float.valueOf(paragraphIntrinsicInfo.a.c());
                }
                // Reached only for an empty list, since a non-empty list sets selected to an
                // entry.
                return Float.valueOf(0.0f);
            }
            default: {
                ArrayList arrayList = this.intrinsics.e;
                if (arrayList.isEmpty()) {
                    paragraphIntrinsicInfo = null;
                } else {
                    ParagraphIntrinsicInfo selected = (ParagraphIntrinsicInfo) arrayList.get(0);
                    float maxValue = selected.a.i.c();
                    int lastIndex = CollectionsKt.getLastIndex(arrayList);
                    int i = 1;
                    if (1 <= lastIndex) {
                        while (true) {
                            ParagraphIntrinsicInfo candidate = (ParagraphIntrinsicInfo) arrayList.get(i);
                            float value = candidate.a.i.c();
                            if (Float.compare(maxValue, value) < 0) {
                                selected = candidate;
                                maxValue = value;
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                    paragraphIntrinsicInfo = selected;
                }
                if (paragraphIntrinsicInfo != null) {
                    return Float.valueOf(paragraphIntrinsicInfo.a.i.c());
                }
                return Float.valueOf(0.0f);
            }
        }
    }
}
