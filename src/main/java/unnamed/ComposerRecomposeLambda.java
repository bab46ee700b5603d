/*
 * Wraps a call to R() on a ComposerImpl as a no-argument function and returns its result. Both
 * branches make the same call, so kind does not change the outcome.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ComposerRecomposeLambda implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ComposerImpl composer;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                return this.composer.R();
            case 0:
                return this.composer.R();
        }
    }

    public /* synthetic */ ComposerRecomposeLambda(final ComposerImpl composer, final int kind) {
        this.kind = kind;
        this.composer = composer;
    }
}
