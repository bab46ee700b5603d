/*
 * Replays MultipleScreenActivity.PlayerCell for one player when Compose invokes it with a Composer
 * and an Integer. The call passes two stored flags, three actions and a modifier, and it runs on
 * the stored activity instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import solvotor.pro.activity.MultipleScreenActivity;

import java.net.CookieManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MultipleScreenContent implements Function2 {
    public final MultipleScreenActivity activity;
    public final boolean firstFlag;

    public final boolean secondFlag;

    public final Modifier modifier;

    public final ExoPlayer player;

    public final Function0 secondAction;

    public final Function0 thirdAction;

    public final Function0 firstAction;

    /**
     * The actions map in order: function0 to firstAction, function02 to secondAction and
     * function03 to thirdAction. PlayerCell receives them in that same order.
     */
    public MultipleScreenContent(MultipleScreenActivity multipleScreenActivity, ExoPlayer exoPlayer, boolean z, boolean z2, Function0 function0, Function0 function02, Function0 function03, Modifier modifier, int i) {
        this.activity = multipleScreenActivity;
        this.player = exoPlayer;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.modifier = modifier;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        CookieManager cookieManager = MultipleScreenActivity.cookieManager;
        // The changed flags are computed from the literal 1, not from any constructor argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        this.activity.PlayerCell(this.player, this.firstFlag, this.secondFlag, this.firstAction, this.secondAction, this.thirdAction, this.modifier, (Composer) composerObj, flags);
        return Unit.INSTANCE;
    }
}
