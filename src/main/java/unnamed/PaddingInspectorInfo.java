/*
 * Inspector callback for a padding modifier: it names the entry padding and records start, top,
 * end and bottom as Dp properties. The first three go through ComposeUtils.inspectDpProperty, and
 * each call returns the property sequence used by the next step. Bottom is set directly on the
 * last returned sequence.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class PaddingInspectorInfo implements Function1 {
    public final /* synthetic */ float start;
    public final /* synthetic */ float top;
    public final /* synthetic */ float end;
    public final /* synthetic */ float bottom;

    public /* synthetic */ PaddingInspectorInfo(final float start, final float top, final float end, final float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public final Object invoke(Object obj) {
        final InspectorInfo inspectorInfo = (InspectorInfo)obj;
        inspectorInfo.setName("padding");
        ValueElementSequence valueElementSequence = inspectorInfo.getProperties();
        // Order matters here: each step works on the sequence the previous call returned, not on
        // the original one.
        valueElementSequence = ComposeUtils.inspectDpProperty(this.start, valueElementSequence, "start", inspectorInfo);
        valueElementSequence = ComposeUtils.inspectDpProperty(this.top, valueElementSequence, "top", inspectorInfo);
        valueElementSequence = ComposeUtils.inspectDpProperty(this.end, valueElementSequence, "end", inspectorInfo);
        valueElementSequence.set("bottom", (Object)new Dp(this.bottom));
        return Unit.INSTANCE;
    }
}
