/*
 * A four-argument Kotlin function that builds a PlatformSelectionBehaviorsImpl from a coroutine
 * context, an Android context, a selected text type and a locale list, which must be passed in
 * that order.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectedTextType;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.text.intl.LocaleList;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

public final class PlatformSelectionBehaviorsFactory implements Function4 {
    /**
     * Each argument is cast to its expected type, so arguments in the wrong order throw
     * ClassCastException. Null arguments pass the casts unchanged, and every call makes a new
     * instance.
     */
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object coroutineContextArg, Object contextArg, Object typeArg, Object localeListArg) {
        CoroutineContext coroutineContext = (CoroutineContext) coroutineContextArg;
        Context context = (Context) contextArg;
        SelectedTextType selectedTextType = (SelectedTextType) typeArg;
        LocaleList localeList = (LocaleList) localeListArg;
        return new PlatformSelectionBehaviorsImpl(coroutineContext, context, selectedTextType, localeList);
    }
}
