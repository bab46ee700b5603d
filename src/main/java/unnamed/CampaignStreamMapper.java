/*
 * Turns a fetched eligible-campaigns response into an RxJava Maybe for one campaign id, and also
 * serves as a platform text input request. The campaign constructor stores a stream manager, an id
 * and three operators. apply streams the response's campaign list and narrows it with a
 * manager-based filter and a matcher built from the id. It then chains the three stored operators,
 * sorts what survives with a comparator, keeps the first and flat-maps it through an operator
 * built from the manager and id. The fields are Object-typed so that both constructors can fill
 * them with unrelated types.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.compose.foundation.content.internal.ReceiveContentConfiguration;
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager;
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoController;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.platform.PlatformTextInputMethodRequest;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.input.ImeOptions;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.google.protobuf.Internal;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableElementAtMaybe;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.flowable.FlowableFlattenIterable;
import io.reactivex.internal.operators.flowable.FlowableFromIterable;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.internal.operators.flowable.FlowableToListSingle;
import io.reactivex.internal.operators.maybe.MaybeFlatten;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared by a text input request and by the mapping of fetched campaigns into a message stream.
public final class CampaignStreamMapper implements PlatformTextInputMethodRequest, Function {

    /**
     * Both constructors share these five fields, so their names only fit the campaign constructor.
     * apply casts each one back and would throw ClassCastException on an instance built by the
     * text input constructor.
     */
    public final Object streamManager;
    public final Object campaignId;
    public final Object lookup;
    public final Object converter;
    public final Object filter;

    @Override
    public Object apply(Object value) {
        InAppMessageStreamManager manager = (InAppMessageStreamManager) streamManager;
        String campaignIdValue = (String) campaignId;
        StreamManagerOperator contextualFilter = (StreamManagerOperator) filter;
        StreamEventOperator contextualLoader = (StreamEventOperator) lookup;
        CampaignOperator contextualFetcher = (CampaignOperator) converter;

        FetchEligibleCampaignsResponse response = (FetchEligibleCampaignsResponse) value;
        // Throws NullPointerException at once if no manager was stored, before any stream is
        // built.
        manager.getClass();

        Internal.ProtobufList list = response.H();
        int initialBufferSize = Flowable.s;
        ObjectHelper.b(list, "source is null");
        FlowableFromIterable flowable = new FlowableFromIterable<>(list);

        StreamManagerOperator managerFilter = new StreamManagerOperator(manager, 2);
        FlowableFilter filteredFlowable = new FlowableFilter<>(flowable, managerFilter);
        CampaignTriggerMatcher triggerMatcher = new CampaignTriggerMatcher(campaignIdValue, 6);
        // Chains the three stored operators onto the filtered stream in the order filter, lookup,
        // converter, so only campaigns that pass both the manager filter and the id matcher reach
        // them.
        FlowableFlatMapMaybe campaigns = new FlowableFilter<>(filteredFlowable, triggerMatcher)
                .a(contextualFilter).a(contextualLoader).a(contextualFetcher);

        MultiComparator comparer = new MultiComparator(8);

        // Collecting into a list, sorting that list with the comparator and flattening it back is
        // how a full sort is done on a stream, so nothing goes downstream until the upstream
        // completes.
        Flowable campaignList = new FlowableToListSingle<>(campaigns).e();
        Function sortFunction = Functions.c(comparer);
        FlowableMap sortedList = new FlowableMap<>(campaignList, sortFunction);
        int bufferSize = Flowable.s;
        ObjectHelper.c(bufferSize, "bufferSize");
        FlowableFlattenIterable flattened = new FlowableFlattenIterable<>(sortedList, bufferSize);
        // Only the first sorted campaign is kept; if none survive the filters, the Maybe completes
        // empty and the final operator is never called.
        FlowableElementAtMaybe firstCampaign = new FlowableElementAtMaybe<>(flattened);
        StreamEventOperator contextualPager = new StreamEventOperator(manager, campaignIdValue, 0);

        return new MaybeFlatten<>(firstCampaign, contextualPager);
    }

    @Override
    public InputConnection createInputConnection(EditorInfo editorInfo) {
        new MutableVector<>(new Function1[16], 0);
        throw null;
    }


    public CampaignStreamMapper(InAppMessageStreamManager streamManager, String campaignId, StreamManagerOperator filter, StreamEventOperator lookup, CampaignOperator converter) {
        this.streamManager = streamManager;
        this.campaignId = campaignId;
        this.filter = filter;
        this.lookup = lookup;
        this.converter = converter;
    }

    public CampaignStreamMapper(ImeOptions mImeOptions, ReceiveContentConfiguration mReceiveContentConfiguration, ComposeInputMethodManager stylusHandwritingDelegate, Function1 state ,  CursorAnchorInfoController compatLayout ,Function0 editorAdapter,  ViewConfiguration configValue , Function1 editorConfig) {
        this.streamManager = stylusHandwritingDelegate;
        this.campaignId = state;
        this.lookup = editorAdapter;
        this.converter = configValue;
        this.filter = editorConfig;
    }
}
