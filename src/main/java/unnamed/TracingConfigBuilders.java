/*
 * Static helpers that create a WebView TracingConfig.Builder and apply fixed settings to it; each
 * returns the builder it was given so calls can chain.
 */
package unnamed;

import android.webkit.TracingConfig;

import java.util.Collections;

public abstract class TracingConfigBuilders {
    public static TracingConfig.Builder createBuilder() {
        return new TracingConfig.Builder();
    }

    public static TracingConfig.Builder withDefaultCategories(TracingConfig.Builder builder) {
        // Passing an empty list adds no categories to the builder.
        return builder.addCategories(Collections.<String>emptyList());
    }

    public static TracingConfig.Builder withDefaultMode(TracingConfig.Builder builder) {
        return builder.setTracingMode(0);
    }
}
