/*
 * Static helpers that create Android ad-services request objects and builders from zero or null
 * arguments, or set one field of an existing builder to null. A StaticLayout builder tweak and
 * three empty methods sit alongside them. Each builder helper returns a builder, so the caller can
 * chain real setter calls before building.
 */
package unnamed;

import android.adservices.adselection.PersistAdSelectionResultRequest;
import android.adservices.adselection.ReportEventRequest;
import android.adservices.adselection.ReportImpressionRequest;
import android.adservices.signals.UpdateSignalsRequest;
import android.text.StaticLayout;

public abstract class AdServicesBuilders {
    public static PersistAdSelectionResultRequest.Builder newPersistSelectionBuilder() {
        return new PersistAdSelectionResultRequest.Builder();
    }

    public static PersistAdSelectionResultRequest.Builder clearSeller(PersistAdSelectionResultRequest.Builder builder) {
        return builder.setSeller(null);
    }

    public static PersistAdSelectionResultRequest.Builder clearAdSelectionResult(PersistAdSelectionResultRequest.Builder builder) {
        return builder.setAdSelectionResult(null);
    }

    public static ReportEventRequest.Builder newReportEventBuilder() {
        // The builder starts with id 0, null second and third arguments and a final 0; any value
        // the request needs must be set on it afterwards.
        return new ReportEventRequest.Builder(0L, null, null, 0);
    }

    public static ReportEventRequest.Builder clearInputEvent(ReportEventRequest.Builder builder) {
        return builder.setInputEvent(null);
    }

    public static ReportImpressionRequest newReportImpressionRequest() {
        // The request is built directly with selection id 0.
        return new ReportImpressionRequest(0L);
    }

    public static UpdateSignalsRequest.Builder newUpdateSignalsBuilder() {
        // The builder's only argument is null, so it must be given a real value before building.
        return new UpdateSignalsRequest.Builder(null);
    }

    public static void noOpOne() {
    }

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        // With this off, the layout measures width from advances rather than glyph bounds.
        builder.setUseBoundsForWidth(false);
    }

    public static void noOpTwo() {
    }

    public static void noOpThree() {
    }
}
