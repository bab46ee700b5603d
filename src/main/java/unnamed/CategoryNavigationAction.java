/*
 * Runs one navigation choice from the categories screen, picked by the index given when the action
 * is built. Indices 0, 1 and 2 open the movie, series and intelligent-search screens. Index 3
 * launches the start screen through ThemeHelper and finishes this activity along with the
 * activities below it that share its affinity. Any other index opens live TV.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import solvotor.pro.activity.CategoriesActivity;
import solvotor.pro.activity.LiveTvActivity;
import solvotor.pro.activity.MovieActivity;
import solvotor.pro.activity.SearchIntelligentActivity;
import solvotor.pro.activity.SeriesActivity;
import solvotor.pro.utils.helper.ThemeHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CategoryNavigationAction implements Function0 {

	/**
	 * The index is not range-checked, so a negative value or any value above 3 goes to the live TV
	 * branch.
	 */
	public final int index;

	public final CategoriesActivity activity;

	public CategoryNavigationAction(CategoriesActivity categoriesActivity, int index) {
		this.index = index;
		this.activity = categoriesActivity;
	}


	@Override
	public final Object invoke() {
		switch (this.index) {
			case 0:
				// The categories activity itself serves as the Context, and for every index except
				// 3 it stays on the back stack.
				Context context = this.activity;
				context.startActivity(new Intent(context, MovieActivity.class));
				break;
			case 1:
				Context context1 = this.activity;
				context1.startActivity(new Intent(context1, SeriesActivity.class));
				break;
			case 2:
				Context context2 = this.activity;
				context2.startActivity(new Intent(context2, SearchIntelligentActivity.class));
				break;
			case 3:
				Activity activity = this.activity;
				ThemeHelper.launchStartScreen(activity);
				// finishAffinity runs after the start screen is launched, so Back cannot return to
				// the categories screen.
				activity.finishAffinity();
				break;
			default:
				Context context3 = this.activity;
				context3.startActivity(new Intent(context3, LiveTvActivity.class));
				break;
		}
		return Unit.INSTANCE;
	}
}
