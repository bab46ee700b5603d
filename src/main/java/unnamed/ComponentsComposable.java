/*
 * Holds the arguments of one ResponsiveCard call so the card can be rendered again later through
 * this two-argument function, given a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.components.BaseComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComponentsComposable implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final Integer iconRes;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaultFlags;

    public ComponentsComposable(String titleRef, String subtitleRef, Integer iconResRef, Function0 onClickRef, Modifier modifierRef, int changedRef, int defaultFlagsRef) {
        this.title = titleRef;
        this.subtitle = subtitleRef;
        this.iconRes = iconResRef;
        this.onClick = onClickRef;
        this.modifier = modifierRef;
        this.changed = changedRef;
        this.defaultFlags = defaultFlagsRef;
    }

    @Override
    public java.lang.Object invoke(java.lang.Object composer, java.lang.Object changedRef) {
        // The changed argument passed to invoke is ignored; the saved flags get their lowest bit
        // set before updateChangedFlags, so a saved value of 6 becomes 7.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // defaultFlags is passed as stored, without that bit change.
        BaseComponentsKt.ResponsiveCard(this.title, this.subtitle, this.iconRes, this.onClick, this.modifier, (Composer) composer, changed2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
