/*
 * Wraps a TextFieldSelectionManager and an index as a no-argument function. Index 0 returns the
 * negation of the manager's C flag, index 1 selects the whole text, and any other index runs the
 * manager's g callback when it is not null.
 */
package unnamed;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionAction implements Function0 { public final int index; public final TextFieldSelectionManager manager;
public SelectionAction(TextFieldSelectionManager fsm, int n) { this.index = n; this.manager = fsm; }
@Override public final Object invoke() { int i = index; if (i == 0) { return Boolean.valueOf(!(this.manager.C)); }
            if (i != 1) {  TextFieldSelectionManager fsm = this.manager; Function0 action = fsm.g; if (action != null) { action.invoke(); }  return Unit.INSTANCE; }
            // select the whole text
            TextFieldSelectionManager fsm = this.manager; TextRange selectAll = TextRangeKt.a(0, fsm.q().a.y.length());
            // The range runs from 0 to the text length, so an empty text gives the range 0 to 0.
            TextFieldValue saved = TextFieldSelectionManager.g(fsm.q().a, selectAll);
            fsm.c.invoke(saved); fsm.x = new TextRange(saved.b);
            fsm.v = TextFieldValue.a(fsm.v, null, saved.b, 5); fsm.j(true); return Unit.INSTANCE; } }
