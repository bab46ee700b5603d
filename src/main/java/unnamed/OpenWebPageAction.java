/*
 * A Compose click callback that starts WebActivityTeste with the current URL from urlState under
 * "web_url" and a string-resource title under "page_title". Both kind branches run the same steps,
 * so kind does not change the outcome. Each call returns Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import solvotor.pro.activity.WebActivityTeste;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenWebPageAction implements Function0 {
    public final Context context;
    public final State urlState;
    public final int kind;

    public OpenWebPageAction(Context context, MutableState mutableState, int kind) {
        this.kind = kind;
        this.context = context;
        this.urlState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.context;
                Intent intent = new Intent(context, WebActivityTeste.class);
                // The URL is read at click time, so the latest state value is sent. The value must
                // be a String or null, or the cast throws.
                intent.putExtra("web_url", (String) this.urlState.getValue());
                intent.putExtra("page_title", context.getString(2131952454));
                context.startActivity(intent);
                break;
            default:
                Context context2 = this.context;
                Intent intent2 = new Intent(context2, WebActivityTeste.class);
                intent2.putExtra("web_url", (String) this.urlState.getValue());
                intent2.putExtra("page_title", context2.getString(2131952454));
                context2.startActivity(intent2);
                break;
        }
        return Unit.INSTANCE;
    }
}
