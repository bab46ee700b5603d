/*
 * A Compose restart lambda that stores the arguments of one of four button composables and calls
 * that composable again when the runtime invokes it with a Composer and an Integer. kind chooses
 * the target: 0 is ActionItem, 1 the film player overlay button, 2 the details button, and any
 * other value the series overlay button. Each branch sets bit 1 on one stored flag int, passes it
 * through updateChangedFlags, and then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.components.BaseComponentsKt;
import solvotor.pro.activity.ui.screens.FilmesPlayerOverlayKt;
import solvotor.pro.activity.ui.screens.MovieDetailsLandscapeScreenKt;
import solvotor.pro.activity.ui.screens.SeriesPlayerOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    /**
     * changedBits and changedFlags swap roles by kind: for kind 0 changedBits is the one ORed with
     * 1 and updated; for the other kinds changedFlags is, and changedBits passes through
     * unchanged.
     */
    public final int changedBits;
    public final String title;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;
    public final int kind;

    public ComposableInvoker(int changedBits, String title, Function0 onClick, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.changedBits = changedBits;
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Five-argument form fixes kind at 0, so the instance always calls ActionItem.
     */
    public ComposableInvoker(String title, Function0 onClick, Modifier modifier, int changedBits, int changedFlags) {
        this.kind = 0;
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj must be a Composer; the next line casts obj2 to Integer and calls getClass,
                // so a null or non-Integer second argument throws before any composable runs.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Example: changedBits 6 becomes updateChangedFlags(7) and goes first;
                // changedFlags goes second unchanged. The other branches pass changedBits first
                // and the updated changedFlags second.
                BaseComponentsKt.ActionItem(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.changedFlags, composer, this.modifier, this.title, this.onClick);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                FilmesPlayerOverlayKt.OverlayButton(this.changedBits, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer2, this.modifier, this.title, this.onClick);
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                MovieDetailsLandscapeScreenKt.DetailsButton(this.changedBits, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer3, this.modifier, this.title, this.onClick);
                break;
            // Catches kind 3 and every other value not matched above.
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                SeriesPlayerOverlayKt.OverlayButton(this.changedBits, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer4, this.modifier, this.title, this.onClick);
                break;
        }
        return Unit.INSTANCE;
    }
}
