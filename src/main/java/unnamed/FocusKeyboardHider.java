/*
 * Hides the soft keyboard when focus leaves a group of EditText fields, and keeps it shown while
 * any field in the group still holds focus.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

public final class FocusKeyboardHider implements View.OnFocusChangeListener {

   public final EditText[] editTexts;
   public FocusKeyboardHider(EditText[] editTexts) {
      this.editTexts = editTexts;
   }

   public void onFocusChange(View view, boolean hasFocus) {
      EditText[] fields = this.editTexts;
      int count = fields.length;

      int index;
      // The check uses each field's current focus, not the hasFocus argument. With an empty array
      // the loop never returns early, so the keyboard is always hidden.
      for(index = 0; index < count; ++index) {
         if(fields[index].hasFocus()) {
            return;
         }
      }

      InputMethodManager inputMethodManager = (InputMethodManager)ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
      // getSystemService can return null, and then nothing is hidden.
      if(inputMethodManager != null) {
         inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }

      return;
   }
}
