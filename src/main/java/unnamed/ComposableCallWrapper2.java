/*
 * Each constructor stores a composable's receiver or first argument, its other values and an int
 * in four untyped fields plus a kind, and invoke casts the fields back for the branch that kind
 * picks. The field names do not fix a role, so what target, content and modifier hold depends on
 * the kind; the constructor used must match that kind's casts in invoke or the call fails with
 * ClassCastException. Most kinds pass the stored bitmask with its low bit set through
 * updateChangedFlags.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.AddPlaylistActivity;
import solvotor.pro.activity.AddSingleURLActivity;
import solvotor.pro.activity.DetailsMovieActivity;
import solvotor.pro.activity.DetailsSeriesActivity;
import solvotor.pro.activity.SettingPlayerActivity;
import solvotor.pro.activity.SettingUIActivity;
import solvotor.pro.activity.ui.screens.MovieDetailsLandscapeScreenKt;
import solvotor.pro.activity.ui.screens.PlayerDialogsKt;
import solvotor.pro.item.ItemEpisodes;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Recomposition callback that re-invokes one of several composables, selected by kind. */
public final class ComposableCallWrapper2 implements Function2 {
    /**
     * Selects the branch in invoke; four constructors fix it at 3, 5, 12 or 15, and the rest take
     * it from the caller.
     */
    public final int kind;
    /**
     * Usually the caller's changed bitmask, but kinds 11, 12, 14 and 15 pass it on as an ordinary
     * int argument instead.
     */
    public final int changed;
    public final Object content;
    public final Object modifier;
    public final Object target;

    /**
     * Argument order is target, content, changed, modifier, an int that is not stored, then kind.
     */
    public ComposableCallWrapper2(Object obj, Object obj2, int i, Object obj3, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.content = obj2;
        this.changed = i;
        this.modifier = obj3;
    }

    /**
     * Here the second argument goes to modifier and the function to content, with changed and kind
     * last.
     */
    public ComposableCallWrapper2(Object obj, Object obj2, Function function, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.modifier = obj2;
        this.content = function;
        this.changed = i;
    }

    /**
     * Fixes kind 3 for BasicTextContextMenuProviderKt.a, storing the composition local as target.
     */
    public ComposableCallWrapper2(Modifier modifier, ProvidableCompositionLocal providableCompositionLocal, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.kind = 3;
        this.modifier = modifier;
        this.target = providableCompositionLocal;
        this.content = composableLambdaImpl;
        this.changed = i;
    }

    /**
     * Fixes kind 5; the first int is not stored and the second becomes changed, which invoke
     * passes unchanged as the last argument of ContextMenuUiKt.b.
     */
    public ComposableCallWrapper2(Modifier modifier, ContextMenuColors contextMenuColors, Function1 function1, int i, int i2) {
        this.kind = 5;
        this.modifier = modifier;
        this.target = contextMenuColors;
        this.content = function1;
        this.changed = i2;
    }

    /**
     * Takes changed first and kind second, then target, content and modifier in that order.
     */
    public ComposableCallWrapper2(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.target = obj;
        this.content = obj2;
        this.modifier = obj3;
        this.changed = i;
    }

    /**
     * Fixes kind 12; the int is passed to episodeMiniRow as its second argument rather than used
     * as a bitmask.
     */
    public ComposableCallWrapper2(ItemEpisodes itemEpisodes, int i, Function0 function0, Modifier modifier, int i2) {
        this.kind = 12;
        this.target = itemEpisodes;
        this.changed = i;
        this.content = function0;
        this.modifier = modifier;
    }

    /**
     * Fixes kind 15; the int is passed to blurRadiusPickerDialog as its first argument, the
     * Function1 lands in modifier and the Function0 in content.
     */
    public ComposableCallWrapper2(SettingUIActivity settingUIActivity, int i, Function1 function1, Function0 function0, int i2) {
        this.kind = 15;
        this.target = settingUIActivity;
        this.changed = i;
        this.modifier = function1;
        this.content = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        int i2 = this.changed;
        // Each case takes the first argument as the Composer and casts the Integer second argument
        // only as a type check; every case returns Unit.
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ((AddPlaylistActivity) this.target).optionButton(RecomposeScopeImplKt.updateChangedFlags(i2 | 1), composer, (Modifier) this.modifier, (Function0) this.content);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ((AddSingleURLActivity) this.target).drawOptionButton(RecomposeScopeImplKt.updateChangedFlags(i2 | 1), composer2, (Modifier) this.modifier, (Function0) this.content);
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here content holds an Alignment and modifier the composable lambda, so the field
                // names do not match the roles.
                AndroidSelectionHandles_androidKt.a((OffsetProvider) this.target, (Alignment) this.content, (ComposableLambdaImpl) this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                BasicTextContextMenuProviderKt.a((Modifier) this.modifier, (ProvidableCompositionLocal) this.target, (ComposableLambdaImpl) this.content, composer4, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((ComposableLambdaImpl) this.target).invoke(this.content, this.modifier, composer5, RecomposeScopeImplKt.updateChangedFlags(i2) | 1);
                return unit;
            case 5:
                ((Integer) obj2).getClass();
                // The stored changed value is passed raw as the last argument, while the flags
                // argument is the constant updateChangedFlags(1).
                ContextMenuUiKt.b((Modifier) this.modifier, (ContextMenuColors) this.target, (Function1) this.content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1), i2);
                return unit;
            case 6:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                ContextMenuUiKt.a((ContextMenuColors) this.target, (Modifier) this.modifier, (ComposableLambdaImpl) this.content, composer6, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 7:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // modifier holds the TextContextMenuDataProvider in this case.
                DefaultTextContextMenuDropdownProvider_androidKt.c((TextContextMenuSession) this.target, (TextContextMenuDataProvider) this.modifier, (Function0) this.content, composer7, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 8:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                ((DetailsMovieActivity) this.target).RatingStars((String) this.content, (Modifier) this.modifier, composer8, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 9:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                ((DetailsSeriesActivity) this.target).ratingStars((String) this.content, (Modifier) this.modifier, composer9, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 10:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((DetailsSeriesActivity) this.target).continueWatchingCard((ItemEpisodes) this.modifier, (Function0) this.content, composer10, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 11:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                // changed is passed as the third, plain int argument between the two untyped
                // values, and the flags argument is the constant updateChangedFlags(1).
                LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) this.target, this.content, i2, this.modifier, composer11, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 12:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).getClass();
                ItemEpisodes itemEpisodes = (ItemEpisodes) this.target;
                int i3 = this.changed;
                MovieDetailsLandscapeScreenKt.episodeMiniRow(itemEpisodes, i3, (Function0) this.content, (Modifier) this.modifier, composer12, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 13:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).getClass();
                // target holds the List, modifier the Function1 and content the Function0.
                PlayerDialogsKt.videoQualityDialog((List) this.target, (Function1) this.modifier, (Function0) this.content, composer13, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            case 14:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).getClass();
                ((SettingPlayerActivity) this.target).FocusableSliderRow((String) this.content, i2, (Function1) this.modifier, composer14, RecomposeScopeImplKt.updateChangedFlags(391));
                return unit;
            case 15:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).getClass();
                ((SettingUIActivity) this.target).blurRadiusPickerDialog(i2, (Function1) this.modifier, (Function0) this.content, composer15, RecomposeScopeImplKt.updateChangedFlags(385));
                return unit;
            default:
                // Reached by kind 16 or any value not listed above; target must be a TextLinkScope
                // and content an Object array.
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((TextLinkScope) this.target).b((Object[]) this.content, (Function1) this.modifier, composer16, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
        }
    }
}
