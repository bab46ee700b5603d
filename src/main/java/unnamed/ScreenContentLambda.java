/*
 * Holds the arguments of one of eight composable calls and runs the chosen one when invoked with a
 * Composer. The variant picks the target: 0 DPadIconButton, 1 ProfileActivity.actionButton, 2 to 4
 * the optionButton of the three sign-in activities, 5 singleStreamCard, 6 UserCard, and any other
 * value dynamicSelectionButton. Four constructors fill the same untyped fields in different
 * orders, and invoke casts them back per variant. A variant must therefore be paired with a
 * receiver, item and extra value of the types its branch expects, or a ClassCastException follows.
 * The two int fields also swap roles between branches.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import solvotor.pro.activity.ExoPlayerActivityKt;
import solvotor.pro.activity.ProfileActivity;
import solvotor.pro.activity.SignInActivity;
import solvotor.pro.activity.SignInCodeActivity;
import solvotor.pro.activity.SignInDeviceActivity;
import solvotor.pro.activity.SingleStreamActivity;
import solvotor.pro.activity.UsersListActivity;
import solvotor.pro.activity.WelcomeSelectionActivity;
import solvotor.pro.item.ItemSingleURL;
import solvotor.pro.item.ItemUsersDB;
import solvotor.pro.item.SelectPageItem;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * 0 to 6 each select a specific branch; every other value reaches the WelcomeSelectionActivity
     * branch.
     */
    public final int variant;
    /**
     * The Painter for variant 0; otherwise the activity whose method is called.
     */
    public final Object receiver;
    /**
     * A String for variants 0 to 4 (description or label), an ItemSingleURL for 5, an ItemUsersDB
     * for 6, and a SelectPageItem otherwise.
     */
    public final Serializable item;
    /**
     * Every branch except 5 and 6 ORs this with 1 and passes it through updateChangedFlags.
     * Branches 5 and 6 pass it unchanged as the second argument of the card call.
     */
    public final int changedOrIndex;
    public final Function0 onClick;
    /**
     * A Modifier in every branch except 5 and 6, where it is cast to a second Function0.
     */
    public final Object modifierOrAction;
    /**
     * Passed unchanged as the defaults argument, except in 5 and 6, where it is the value turned
     * into the change mask.
     */
    public final int defaultsOrChanged;

    /**
     * Stores a Function0 in the extra slot. Only branches 5 and 6 cast that slot to Function0; the
     * others cast it to Modifier.
     */
    public ScreenContentLambda(AppCompatActivity activity, Serializable item, int changedOrIndex, Function0 onClick, Function0 action, int defaultsOrChanged, int variant) {
        this.variant = variant;
        this.receiver = activity;
        this.item = item;
        this.changedOrIndex = changedOrIndex;
        this.onClick = onClick;
        this.modifierOrAction = action;
        this.defaultsOrChanged = defaultsOrChanged;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // All fields are read into locals first, and each branch then casts only the ones it
        // needs.
        int variant = this.variant;
        int changedOrIndex = this.changedOrIndex;
        Function0 onClick = this.onClick;
        Unit unit = Unit.INSTANCE;
        int defaultsOrChanged = this.defaultsOrChanged;
        Object extra = this.modifierOrAction;
        Object item = this.item;
        Object receiver = this.receiver;
        switch (variant) {
            case 0: {
                Painter painter = (Painter) receiver;
                String description = (String) item;
                Modifier modifier = (Modifier) extra;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // For example, a stored mask of 0 becomes 1 before updateChangedFlags, while the
                // defaults value passes through unchanged as the last argument.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1);
                ExoPlayerActivityKt.DPadIconButton(onClick, painter, description, modifier, composer, flags, defaultsOrChanged);
                return unit;
            }
            case 1: {
                ProfileActivity profileActivity = (ProfileActivity) receiver;
                String label = (String) item;
                Modifier modifier = (Modifier) extra;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int index = ProfileActivity.DEFAULT_INDEX;
                // actionButton takes the mask first and the defaults second, ahead of the
                // Composer, so its argument order differs from DPadIconButton.
                profileActivity.actionButton(RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1), defaultsOrChanged, composer, modifier, label, onClick);
                return unit;
            }
            case 2: {
                SignInActivity signInActivity = (SignInActivity) receiver;
                String label = (String) item;
                Modifier modifier = (Modifier) extra;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1);
                int index = SignInActivity.DEFAULT_INDEX;
                // Same argument order as actionButton. Branches 3 and 4 repeat this with the other
                // two sign-in activities.
                signInActivity.optionButton(flags, defaultsOrChanged, composer, modifier, label, onClick);
                return unit;
            }
            case 3: {
                SignInCodeActivity signInCodeActivity = (SignInCodeActivity) receiver;
                String label = (String) item;
                Modifier modifier = (Modifier) extra;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1);
                int flag = SignInCodeActivity.DEFAULT_FLAG;
                signInCodeActivity.optionButton(flags, defaultsOrChanged, composer, modifier, label, onClick);
                return unit;
            }
            case 4: {
                SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) receiver;
                String label = (String) item;
                Modifier modifier = (Modifier) extra;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1);
                int zero = SignInDeviceActivity.ZERO;
                signInDeviceActivity.optionButton(flags, defaultsOrChanged, composer, modifier, label, onClick);
                return unit;
            }
            case 5: {
                SingleStreamActivity singleStreamActivity = (SingleStreamActivity) receiver;
                ItemSingleURL itemSingleURL = (ItemSingleURL) item;
                Function0 action = (Function0) extra;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int index = SingleStreamActivity.DEFAULT_INDEX;
                // Here the second int supplies the mask and the first goes to singleStreamCard as
                // a plain argument. For example, a defaultsOrChanged of 8 becomes 9 before
                // conversion.
                int flags = RecomposeScopeImplKt.updateChangedFlags(defaultsOrChanged | 1);
                singleStreamActivity.singleStreamCard(itemSingleURL, changedOrIndex, onClick, action, composer, flags);
                return unit;
            }
            case 6: {
                UsersListActivity usersListActivity = (UsersListActivity) receiver;
                ItemUsersDB itemUsersDB = (ItemUsersDB) item;
                Function0 action = (Function0) extra;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int index = UsersListActivity.DEFAULT_INDEX;
                int flags = RecomposeScopeImplKt.updateChangedFlags(defaultsOrChanged | 1);
                // Same argument layout as variant 5, calling UserCard instead.
                usersListActivity.UserCard(itemUsersDB, changedOrIndex, onClick, action, composer, flags);
                return unit;
            }
            default: {
                // Any variant above 6 or below 0 ends up here, so the receiver must be a
                // WelcomeSelectionActivity and the item a SelectPageItem.
                WelcomeSelectionActivity welcomeSelectionActivity = (WelcomeSelectionActivity) receiver;
                SelectPageItem selectPageItem = (SelectPageItem) item;
                Modifier modifier = (Modifier) extra;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1);
                int code = WelcomeSelectionActivity.DEFAULT_CODE;
                welcomeSelectionActivity.dynamicSelectionButton(selectPageItem, modifier, onClick, composer, flags, defaultsOrChanged);
                return unit;
            }
        }
    }

    /**
     * Stores a Modifier in the extra slot, which suits every branch except 5 and 6. Its argument
     * order (item, modifier, onClick) matches dynamicSelectionButton.
     */
    public ScreenContentLambda(AppCompatActivity activity, Serializable item, Modifier modifier, Function0 onClick, int changedOrIndex, int defaultsOrChanged, int variant) {
        this.variant = variant;
        this.receiver = activity;
        this.item = item;
        this.modifierOrAction = modifier;
        this.onClick = onClick;
        this.changedOrIndex = changedOrIndex;
        this.defaultsOrChanged = defaultsOrChanged;
    }

    /**
     * Fills the same fields as the previous constructor, but takes the label before the callback
     * and the modifier after it, as in the optionButton and actionButton forms.
     */
    public ScreenContentLambda(AppCompatActivity activity, String label, Function0 onClick, Modifier modifier, int changedOrIndex, int defaultsOrChanged, int variant) {
        this.variant = variant;
        this.receiver = activity;
        this.item = label;
        this.onClick = onClick;
        this.modifierOrAction = modifier;
        this.changedOrIndex = changedOrIndex;
        this.defaultsOrChanged = defaultsOrChanged;
    }

    /**
     * Always sets variant 0, with the Painter as receiver and the description as item. Only this
     * constructor stores a non-activity receiver, which is what the variant-0 cast requires.
     */
    public ScreenContentLambda(Function0 onClick, Painter painter, String description, Modifier modifier, int changedOrIndex, int defaultsOrChanged) {
        this.variant = 0;
        this.onClick = onClick;
        this.receiver = painter;
        this.item = description;
        this.modifierOrAction = modifier;
        this.changedOrIndex = changedOrIndex;
        this.defaultsOrChanged = defaultsOrChanged;
    }
}
