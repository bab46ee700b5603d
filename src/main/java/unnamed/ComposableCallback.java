/*
 * Stores the arguments of one of four composable calls and replays that call when invoked with a
 * Composer. Each constructor fixes kind and loads the shared fields with values whose types depend
 * on that kind, and invoke casts them back to the matching types; a subject or handler of the
 * wrong type for the kind would fail the cast.
 */
package unnamed;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import solvotor.pro.activity.ui.components.DualPaneContentLayoutKt;
import solvotor.pro.activity.ui.screens.EpisodesPanelOverlayKt;
import solvotor.pro.item.ItemEpisodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableCallback implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * For kinds 0 and 3 this holds the saved changed flags; for kinds 1 and 2 it is a content
     * value passed straight to the target composable.
     */
    public final int number;
    /**
     * Modifier for kind 0, label String for kind 1, ItemEpisodes for kind 2, ResolvedTextDirection
     * for kind 3.
     */
    public final Object subject;
    public final boolean flag;
    /**
     * Function0 for kinds 0 to 2, TextFieldSelectionManager for kind 3.
     */
    public final Object handler;

    /**
     * Builds kind 1; changedRef is not stored, so replay uses a fixed flag value instead.
     */
    public ComposableCallback(int numberRef, String labelRef, boolean flagRef, Function0 onClickRef, int changedRef) {
        this.kind = 1;
        this.number = numberRef;
        this.subject = labelRef;
        this.flag = flagRef;
        this.handler = onClickRef;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object composerRef, java.lang.Object changedRef) {
        switch (this.kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) this.subject;
                    Function0 function = (Function0) this.handler;
                    Composer composer = (Composer) composerRef;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                    AndroidSelectionHandles_androidKt.c(modifier, function, this.flag, composer, changed);
                    break;
                }
            case 1:
                {
                    String label = (String) this.subject;
                    Function0 onClick = (Function0) this.handler;
                    Composer composer = (Composer) composerRef;
                    // Fixed value 7 is used because number carries the button's first argument,
                    // not flags.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(7);
                    DualPaneContentLayoutKt.IconLabelButton(this.number, label, this.flag, onClick, composer, changed);
                    break;
                }
            case 2:
                {
                    ItemEpisodes episodes = (ItemEpisodes) this.subject;
                    Function0 function = (Function0) this.handler;
                    Composer composer = (Composer) composerRef;
                    // Kind 2 likewise uses a fixed 1, as number is passed to the overlay as
                    // content.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    EpisodesPanelOverlayKt.EpisodesPanelOverlay(episodes, this.number, this.flag, function, composer, changed);
                    break;
                }
            // Handles kind 3 and any other kind value; only the kind-3 constructor stores matching
            // types for these casts.
            default:
                {
                    ResolvedTextDirection direction = (ResolvedTextDirection) this.subject;
                    TextFieldSelectionManager manager = (TextFieldSelectionManager) this.handler;
                    Composer composer = (Composer) composerRef;
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                    TextFieldSelectionManagerKt.a(this.flag, direction, manager, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds kind 0; number is the saved changed flags, which get their lowest bit set at replay,
     * e.g. 4 becomes 5.
     */
    public ComposableCallback(Modifier modifierRef, Function0 functionRef, boolean flagRef, int numberRef) {
        this.kind = 0;
        this.subject = modifierRef;
        this.handler = functionRef;
        this.flag = flagRef;
        this.number = numberRef;
    }

    public ComposableCallback(ItemEpisodes episodesRef, int numberRef, boolean flagRef, Function0 functionRef, int changedRef) {
        this.kind = 2;
        this.subject = episodesRef;
        this.number = numberRef;
        this.flag = flagRef;
        this.handler = functionRef;
    }

    public ComposableCallback(boolean flagRef, ResolvedTextDirection directionRef, TextFieldSelectionManager managerRef, int numberRef) {
        this.kind = 3;
        this.flag = flagRef;
        this.subject = directionRef;
        this.handler = managerRef;
        this.number = numberRef;
    }
}
