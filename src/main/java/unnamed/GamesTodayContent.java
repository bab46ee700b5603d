/*
 * Composable lambda that draws one option row of the games-today activity from values captured
 * when the row was built.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import solvotor.pro.activity.GamesTodayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GamesTodayContent implements Function2 {
    public final GamesTodayActivity activity;
    public final String title;
    public final String subtitle;
    public final boolean showIcon;
    public final boolean enabled;
    public final Function0 onClick;


    /**
     * The trailing int is accepted but never stored, so it has no effect on drawing.
     */
    public GamesTodayContent(GamesTodayActivity gamesTodayActivity, String title, String subtitle, boolean showIcon, boolean enabled, Function0 onClick, int i) {
        this.activity = gamesTodayActivity;
        this.title = title;
        this.subtitle = subtitle;
        this.showIcon = showIcon;
        this.enabled = enabled;
        this.onClick = onClick;
    }


    /**
     * The Composer is the first argument. The second argument's int is read and discarded, and the
     * constant 3073 is passed through updateChangedFlags to become the change flags for
     * OptionItem. Returns Unit so that it fits Function2.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int defaultIndex = GamesTodayActivity.DEFAULT_INDEX;
        int a = RecomposeScopeImplKt.updateChangedFlags(3073);
        this.activity.OptionItem(this.title, this.subtitle, this.showIcon, this.enabled, this.onClick, composer, a);
        return Unit.INSTANCE;
    }


}
