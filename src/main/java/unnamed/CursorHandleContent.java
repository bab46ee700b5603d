/*
 * Adapts two composable calls to the Compose (Composer, changed) function shape, and the
 * constructor used sets mode. Mode 0 draws a text cursor handle from an OffsetProvider, a modifier
 * and an offset. Mode 1 draws a category tab button in a CategoriesActivity with a click callback.
 * The shared fields target and payload are typed Object and are cast back in invoke according to
 * mode.
 */
package unnamed;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.CategoriesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CursorHandleContent implements Function2 {
    public final Object payload;
    public final Object target;
    public final long offset;
    public final int mode;

    /**
     * The index argument is not stored, so mode is always 0 for objects built here.
     */
    public CursorHandleContent(OffsetProvider offsetProvider, Modifier modifier, long offset, int index) {
        this.mode = 0;

        this.target = offsetProvider;
        this.payload = modifier;
        this.offset = offset;
    }

    /**
     * The fourth argument is ignored, and mode is always 1.
     */
    public CursorHandleContent(CategoriesActivity activity, long offset, Function0 callback, int unused) {
        this.mode = 1;

        this.target = activity;
        this.offset = offset;
        this.payload = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg must be a non-null Integer, because the cast and getClass in each branch
        // throw otherwise. Its value is not used further.
        int id = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0:
                OffsetProvider offsetProvider = (OffsetProvider) this.target;
                Modifier modifier = (Modifier) this.payload;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Passes the fixed value RecomposeScopeImplKt.updateChangedFlags(1), never the incoming changed
                // value.
                AndroidCursorHandle_androidKt.a(offsetProvider, modifier, this.offset, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            default:
                CategoriesActivity categoriesActivity = (CategoriesActivity) this.target;
                Function0 callback = (Function0) this.payload;
                Composer tabComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int defaultIndex = CategoriesActivity.defaultIndex;
                // The stored long goes in as the offset and the callback last. As in mode 0, a
                // fixed updateChangedFlags result, here from 49, replaces the incoming changed
                // argument.
                categoriesActivity.CategoryTabButtonWithIcon(RecomposeScopeImplKt.updateChangedFlags(49), this.offset, tabComposer, callback);
                return unit;
        }
    }


}
