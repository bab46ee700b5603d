/*
 * Text context-menu item that sends the selected text to the activity named by a ResolveInfo using
 * a PROCESS_TEXT intent, then closes the menu session. The context, text, selection range and
 * read-only flag are captured at construction. Each invocation therefore sends the selection as it
 * stood when this object was built, not as it stands when the item is tapped.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextSelectionProcessAction implements Function1 {
    public final Context $context;
    public final ResolveInfo $resolveInfo;
    public final boolean $readOnly;
    public final String $text;
    public final long $selection;

    public TextSelectionProcessAction(Context context, ResolveInfo resolveInfo, boolean z, String str, long j) {
        this.$context = context;
        this.$resolveInfo = resolveInfo;
        this.$readOnly = z;
        this.$text = str;
        this.$selection = j;
    }

    @Override
    public final Object invoke(Object obj) {
        TextContextMenuSession textContextMenuSession = (TextContextMenuSession) obj;
        long j = this.$selection;
        // String.subSequence throws IndexOutOfBoundsException if the bounds taken from $selection
        // fall outside $text or are reversed.
        String selectedText = this.$text.subSequence(TextRange.g(j), TextRange.f(j)).toString();
        Intent action = new Intent().setAction("android.intent.action.PROCESS_TEXT");
        Intent type = action.setType("text/plain");
        // The read-only extra tells the receiving activity whether it may return replacement text.
        Intent readOnlyIntent = type.putExtra("android.intent.extra.PROCESS_TEXT_READONLY", this.$readOnly);
        ActivityInfo activityInfo = this.$resolveInfo.activityInfo;
        // Naming the exact package and class makes the intent go straight to that activity with no
        // chooser.
        Intent component = readOnlyIntent.setClassName(activityInfo.packageName, activityInfo.name);
        component.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
        this.$context.startActivity(component);
        // The session is closed only after startActivity returns; if the start throws, the menu
        // stays open.
        textContextMenuSession.close();
        return Unit.INSTANCE;
    }
}
