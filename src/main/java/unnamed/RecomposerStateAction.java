/*
 * Deferred action on a recomposer: invoke calls O() on it and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Recomposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RecomposerStateAction implements Function0 {
    public final Recomposer recomposer;
    public final int kind;

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Recomposer recomposer = this.recomposer;
        // The selector splits into two branches, but both read Recomposer.A and call O(), so every
        // selector value behaves the same.
        switch (i) {
            case 0: {
                MutableStateFlow mutableStateFlow = Recomposer.A;
                recomposer.O();
                break;
            }
            default: {
                MutableStateFlow mutableStateFlow = Recomposer.A;
                recomposer.O();
                break;
            }
        }
        return unit;
    }

    public RecomposerStateAction(Recomposer recomposer, int i) {
        this.kind = i;
        this.recomposer = recomposer;
    }
}
