/*
 * Holds every argument of AddPlaylistActivity.playlistCard so the card call can be repeated later
 * with a Compose composer. The constructor copies each argument into a final field. invoke then
 * passes those fields back to playlistCard in the same order, adding the composer it receives and
 * fixed change flags. No field is modified after construction, so each invocation draws the card
 * from the same inputs.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import solvotor.pro.activity.AddPlaylistActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddPlaylistContent implements Function2 {
   public final AddPlaylistActivity activity;
   public final FocusRequester descriptionFocusRequester;
   public final String hint;
   public final FocusRequester nameFocusRequester;
   public final Function0 onCancel;
   public final Function0 onSave;
   public final String query;
   public final FocusRequester tagFocusRequester;
   public final FocusRequester urlFocusRequester;
   public final Function1 onQueryChange;
   public final boolean isEnabled;
   public final Function1 onTextChange;
   public final String label1;
   public final String label2;
   public final Function1 onAction;
   public final String placeholder;
   public final boolean optionEnabled;
   public final FocusRequester saveFocusRequester;
   public final FocusRequester cancelFocusRequester;


   /**
    * Each parameter lands in the field of the same name. The trailing changed value is not kept,
    * because invoke computes its own flags.
    */
   public AddPlaylistContent(AddPlaylistActivity activity, String query, Function1 onQueryChange, String hint, boolean isEnabled, Function1 onTextChange, String label1, String label2, Function1 onAction, String placeholder, boolean optionEnabled, FocusRequester nameFocusRequester, FocusRequester urlFocusRequester, FocusRequester descriptionFocusRequester, FocusRequester tagFocusRequester, FocusRequester saveFocusRequester, FocusRequester cancelFocusRequester, Function0 onSave, Function0 onCancel, int changed) {
      this.activity = activity;
      this.query = query;
      this.onQueryChange = onQueryChange;
      this.hint = hint;
      this.isEnabled = isEnabled;
      this.onTextChange = onTextChange;
      this.label1 = label1;
      this.label2 = label2;
      this.onAction = onAction;
      this.placeholder = placeholder;
      this.optionEnabled = optionEnabled;
      this.nameFocusRequester = nameFocusRequester;
      this.urlFocusRequester = urlFocusRequester;
      this.descriptionFocusRequester = descriptionFocusRequester;
      this.tagFocusRequester = tagFocusRequester;
      this.saveFocusRequester = saveFocusRequester;
      this.cancelFocusRequester = cancelFocusRequester;
      this.onSave = onSave;
      this.onCancel = onCancel;
   }

   /**
    * The first argument must be a Composer and the second a Number, or the casts throw
    * ClassCastException. The flags passed on are a fixed constant run through updateChangedFlags,
    * so the incoming int plays no part in the call.
    */
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      changedArg = ((Number)changedArg).intValue();
      int key = AddPlaylistActivity.stableKey;
      // Argument order must match playlistCard's parameter list exactly. Several neighbours share
      // a type, such as the six FocusRequester values and the String labels, so a swap would still
      // compile.
      this.activity.playlistCard(this.query, this.onQueryChange, this.hint, this.isEnabled, this.onTextChange, this.label1, this.label2, this.onAction, this.placeholder, this.optionEnabled, this.nameFocusRequester, this.urlFocusRequester, this.descriptionFocusRequester, this.tagFocusRequester, this.saveFocusRequester, this.cancelFocusRequester, this.onSave, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(12607537));
      return Unit.INSTANCE;
   }
}
