/*
 * A recomposable callback that redraws a details panel for either the movie or the series details
 * activity, picked by kind. Kind 0 casts the activity to DetailsMovieActivity and calls
 * randomPicker. Any other kind casts it to DetailsSeriesActivity and calls randomDrawPanel. Both
 * calls get the same stored range, expanded flag, selection, item list, click callback and
 * modifier, plus the composer from invoke.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import solvotor.pro.activity.DetailsMovieActivity;
import solvotor.pro.activity.DetailsSeriesActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailsContentLambda implements Function2 {
	public final AppCompatActivity activity;
	public final float startValue;
	public final float endValue;
	public final boolean expanded;
    public final Object selected;
	public final List items;
	public final Function1 onItemClick;
	public final Modifier modifier;
	/**
	 * These are the changed flags from the original call. invoke sets bit 0 before passing them
	 * through updateChangedFlags, so 4 becomes 5.
	 */
	public final int changedBits;
	/**
	 * The value 0 selects the movie path; every other value selects the series path.
	 */
	public final int kind;

	/**
	 * kind must agree with the activity's real class, or the cast in invoke throws
	 * ClassCastException.
	 */
	public DetailsContentLambda(
			AppCompatActivity activity,
			float startValue,
			float endValue,
			boolean expanded,
			Object selected,
			List items,
			Function1 onItemClick,
			Modifier modifier,
			int changedBits,
			int kind
	) {
        this.kind = kind;
		this.activity = activity;
		this.startValue = startValue;
		this.endValue = endValue;
		this.expanded = expanded;
        this.selected = selected;
		this.items = items;
		this.onItemClick = onItemClick;
		this.modifier = modifier;
		this.changedBits = changedBits;
	}

	@Override
	public final Object invoke(Object composerObj, Object changedBitsObj) {
		Unit unit = Unit.INSTANCE;
		// This is computed once, before the switch, because both branches pass the same flags.
		int changedBitsModified = this.changedBits | 1;
		switch (this.kind) {
			case 0 -> {
				Composer composer = (Composer) composerObj;
				int intValue = ((Number) changedBitsObj).intValue();
				DetailsMovieActivity movieActivity = (DetailsMovieActivity) this.activity;
				movieActivity.randomPicker(this.startValue, this.endValue, this.expanded, this.selected, this.items, this.onItemClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedBitsModified));
				return unit;
			}
			default -> {
				Composer composer = (Composer) composerObj;
				int intValue = ((Number) changedBitsObj).intValue();
				DetailsSeriesActivity seriesActivity = (DetailsSeriesActivity) this.activity;
				seriesActivity.randomDrawPanel(this.startValue, this.endValue, this.expanded, this.selected, this.items, this.onItemClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedBitsModified));
				return unit;
			}
		}
	}
}
