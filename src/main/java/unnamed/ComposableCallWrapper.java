/*
 * Wraps one composable call from several activity screens as a two-argument function that takes a
 * Composer and a changed Integer. The variant chosen at construction decides which screen method
 * invoke calls and how the activity and the three untyped arguments are cast; the selected flag is
 * passed to every target. Each call reads the stored fields again, so the wrapper can run
 * repeatedly with the same captured arguments.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.FilterCategoriesActivity;
import solvotor.pro.activity.GamesTodayActivity;
import solvotor.pro.activity.OpenVPNActivity;
import solvotor.pro.activity.SettingUIActivity;
import solvotor.pro.activity.SignInDeviceActivity;
import solvotor.pro.item.ItemCat;
import solvotor.pro.utils.ESPNStatsService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes one of several activity composables; the variant selects which one.
public final class ComposableCallWrapper implements Function2 {
	/**
	 * 0 to 4 select the category item, game detail row, game card, VPN option button and setting
	 * option; any other value selects the device list.
	 */
	public final int variant;
	public final AppCompatActivity activity;
	/**
	 * first, second and third are untyped; their expected classes depend on variant, and a
	 * mismatch surfaces as ClassCastException only when invoke runs.
	 */
	public final Object first;
	public final boolean selected;
	public final Object second;
	public final Object third;

	/**
	 * The int before variant is ignored; the caller must make activity and the three objects match
	 * the chosen variant.
	 */
	public ComposableCallWrapper(AppCompatActivity activity, Object first, boolean selected, Object second, Object third, int unused, int variant) {
		this.variant = variant;
		this.activity = activity;
		this.first = first;
		this.selected = selected;
		this.second = second;
		this.third = third;
	}

	/**
	 * Returns Unit after calling the target. The changed Integer is cast and null-checked but its
	 * value is not used: a null throws NullPointerException, a non-Integer throws
	 * ClassCastException.
	 */
	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Unit All = Unit.INSTANCE;
		switch (variant) {
			case 0: {
				FilterCategoriesActivity screen = (FilterCategoriesActivity) activity;
				ItemCat cat = (ItemCat) first;
				Function0 onClick = (Function0) second;
				Modifier modifier = (Modifier) third;
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int stable = FilterCategoriesActivity.$stable;
				// The mask handed on comes from a fixed constant per branch: 1 here and for the
				// VPN button, 7 for the detail row and setting option, 49 for the game card, 391
				// for the device list.
				int flags = RecomposeScopeImplKt.updateChangedFlags(1);
				screen.CategoryItem(cat, selected, onClick, modifier, composer, flags);
				return All;
			}
			case 1: {
				GamesTodayActivity screen = (GamesTodayActivity) activity;
				String date = (String) first;
				String status = (String) second;
				String page = (String) third;
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int stable = GamesTodayActivity.$stable;
				int flags = RecomposeScopeImplKt.updateChangedFlags(7);
				screen.GameDetailRow(date, status, page, selected, composer, flags);
				return All;
			}
			case 2: {
				GamesTodayActivity screen = (GamesTodayActivity) activity;
				ESPNStatsService.ESPNGame game = (ESPNStatsService.ESPNGame) first;
				Function0 onClick = (Function0) second;
				Function1 onSelect = (Function1) third;
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int stable = GamesTodayActivity.$stable;
				int flags = RecomposeScopeImplKt.updateChangedFlags(49);
				screen.GameCard(game, selected, onClick, onSelect, composer, flags);
				return All;
			}
			case 3: {
				OpenVPNActivity screen = (OpenVPNActivity) activity;
				String title = (String) first;
				Function0 onClick = (Function0) second;
				Modifier modifier = (Modifier) third;
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int stable = OpenVPNActivity.$stable;
				int flags = RecomposeScopeImplKt.updateChangedFlags(1);
				screen.VpnOptionButton(title, selected, onClick, modifier, composer, flags);
				return All;
			}
			case 4: {
				SettingUIActivity screen = (SettingUIActivity) activity;
				String title = (String) first;
				Function0 onClick = (Function0) second;
				Modifier modifier = (Modifier) third;
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int stable = SettingUIActivity.$stable;
				int flags = RecomposeScopeImplKt.updateChangedFlags(7);
				screen.SettingOption(title, selected, onClick, modifier, composer, flags);
				return All;
			}
			default: {
				// Reached by any variant outside 0 to 4, negatives included, so a wrong variant
				// fails on this cast unless activity is a SignInDeviceActivity.
				SignInDeviceActivity screen = (SignInDeviceActivity) activity;
				List list = (List) first;
				FocusRequester requester = (FocusRequester) second;
				Function1 onSelect = (Function1) third;
				Composer composer = (Composer) composerArg;
				((Integer) changedArg).getClass();
				int stable = SignInDeviceActivity.$stable;
				int flags = RecomposeScopeImplKt.updateChangedFlags(391);
				screen.DeviceList(list, selected, requester, onSelect, composer, flags);
				return All;
			}
		}
	}

	/**
	 * Shortcut for variant 1 that takes the three detail strings as typed parameters; the trailing
	 * int is ignored.
	 */
	public ComposableCallWrapper(GamesTodayActivity activity, String date, String status, String page, boolean selected, int unused) {
		this.variant = 1;
		this.activity = activity;
		this.first = date;
		this.second = status;
		this.third = page;
		this.selected = selected;
	}
}
