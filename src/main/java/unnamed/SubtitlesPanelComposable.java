/*
 * Saves the nine arguments of a SubtitlesPanelOverlay call so it can be drawn again when invoked
 * as a two-argument function with a Composer. The constructor's changedRef is not kept, and the
 * changed argument given to invoke is ignored; every replay passes updateChangedFlags(1) instead.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.SubtitlesPanelOverlayKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SubtitlesPanelComposable implements kotlin.jvm.functions.Function2 {
    public final List subtitles;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Function2 itemContent;
    public final Function1 onToggle;
    public final Function0 onBack;
    public final String title;
    public final Modifier modifier;
    public final Function0 onRetry;

    public SubtitlesPanelComposable(List subtitlesRef, Function1 onSelectRef, Function0 onDismissRef, Function2 itemContentRef, Function1 onToggleRef, Function0 onBackRef, String titleRef, Modifier modifierRef, Function0 onRetryRef, int changedRef) {
        this.subtitles = subtitlesRef;
        this.onSelect = onSelectRef;
        this.onDismiss = onDismissRef;
        this.itemContent = itemContentRef;
        this.onToggle = onToggleRef;
        this.onBack = onBackRef;
        this.title = titleRef;
        this.modifier = modifierRef;
        this.onRetry = onRetryRef;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object composer, java.lang.Object changedRef) {
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
        // Stored values go back in the constructor's order: subtitles, onSelect, onDismiss,
        // itemContent, onToggle, onBack, title, modifier, onRetry; reordering them here without
        // the signature would mix up same-typed callbacks such as onDismiss and onBack.
        SubtitlesPanelOverlayKt.SubtitlesPanelOverlay(this.subtitles, this.onSelect, this.onDismiss, this.itemContent, this.onToggle, this.onBack, this.title, this.modifier, this.onRetry, (Composer) composer, changed2);
        return Unit.INSTANCE;
    }
}
