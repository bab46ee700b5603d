/*
 * Captures every argument of one filmesPlayerOverlay call so Compose can replay it as a
 * two-argument lambda. The constructor stores 37 values and takes a trailing int that it does not
 * store. invoke takes the composer from its first argument, ignores the boxed int second argument,
 * and passes the 37 values in constructor order, followed by the composer and the flags. A
 * parameter added to or moved in filmesPlayerOverlay must be changed in the fields, the
 * constructor and the call together, or arguments of the same type will silently swap.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.ui.screens.FilmesPlayerOverlayKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilmesPlayerOverlayContent implements Function2 {
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final boolean firstFlag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    /**
     * Each float value is followed by a one-argument callback in the parameter list: firstValue
     * comes two strings before firstCallback, and secondValue and thirdValue sit right before
     * secondCallback and thirdCallback.
     */
    public final float firstValue;
    public final String fourthText;
    public final String fifthText;
    public final Function1 firstCallback;
    public final float secondValue;
    public final Function1 secondCallback;
    public final float thirdValue;
    public final Function1 thirdCallback;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    public final Function0 eighthAction;
    public final Function0 ninthAction;
    public final Function0 tenthAction;
    public final Function0 eleventhAction;
    public final Function0 twelfthAction;
    public final Function0 thirteenthAction;
    public final Function0 fourteenthAction;
    public final Function0 fifteenthAction;
    /**
     * Typed Object, like secondItems and thirdItems, but the single constructor only ever assigns
     * it from a List parameter. This means the List casts in invoke always succeed.
     */
    public final Object firstItems;
    /**
     * Each item list is followed by its own one-argument callback: firstItems with fourthCallback,
     * secondItems with fifthCallback, thirdItems with sixthCallback.
     */
    public final Function1 fourthCallback;
    public final Object secondItems;
    public final Function1 fifthCallback;
    public final Object thirdItems;
    public final Function1 sixthCallback;
    public final Function0 sixteenthAction;
    public final Modifier modifier;

    public FilmesPlayerOverlayContent(String str, String str2, String str3, boolean z, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, float f, String str4, String str5, Function1 function1, float f2, Function1 function12, float f3, Function1 function13, boolean z2, boolean z3, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function0 function012, Function0 function013, Function0 function014, Function0 function015, List list, Function1 function14, List list2, Function1 function15, List list3, Function1 function16, Function0 function017, Modifier modifier, int i) {
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.firstFlag = z;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.fourthAction = function04;
        this.fifthAction = function05;
        this.firstValue = f;
        this.fourthText = str4;
        this.fifthText = str5;
        this.firstCallback = function1;
        this.secondValue = f2;
        this.secondCallback = function12;
        this.thirdValue = f3;
        this.thirdCallback = function13;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.sixthAction = function06;
        this.seventhAction = function07;
        this.eighthAction = function08;
        this.ninthAction = function09;
        this.tenthAction = function010;
        this.eleventhAction = function011;
        this.twelfthAction = function012;
        this.thirteenthAction = function013;
        this.fourteenthAction = function014;
        this.fifteenthAction = function015;
        this.firstItems = list;
        this.fourthCallback = function14;
        this.secondItems = list2;
        this.fifthCallback = function15;
        this.thirdItems = list3;
        this.sixthCallback = function16;
        this.sixteenthAction = function017;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are computed from a fixed constant rather than from any captured value, so the
        // callee gets the same flags on every replay.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(907766833);
        FilmesPlayerOverlayKt.filmesPlayerOverlay(this.firstText, this.secondText, this.thirdText, this.firstFlag, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.firstValue, this.fourthText, this.fifthText, this.firstCallback, this.secondValue, this.secondCallback, this.thirdValue, this.thirdCallback, this.secondFlag, this.thirdFlag, this.sixthAction, this.seventhAction, this.eighthAction, this.ninthAction, this.tenthAction, this.eleventhAction, this.twelfthAction, this.thirteenthAction, this.fourteenthAction, this.fifteenthAction, (List) this.firstItems, this.fourthCallback, (List) this.secondItems, this.fifthCallback, (List) this.thirdItems, this.sixthCallback, this.sixteenthAction, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
