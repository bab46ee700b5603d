/*
 * Callable whose kind picks one of two jobs. Kind 0 parses a Lottie composition from a Context, an
 * InputStream and the tag string. Any other kind works on the Processor's WorkDatabase: it adds
 * the tag DAO's results for the tag to the caller's list and returns the db.w().j result for the
 * same tag.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkTagDao;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TaskResultCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final String tag;

    public TaskResultCallable(Object first, Object second, String tag, int kind){
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.tag = tag;
    }

    @Override
    public final Object call() {
        switch (kind){
            case 0: {
                return LottieCompositionFactory.c((Context)first, (InputStream)second, tag);
            }
            default: {
                Processor proc = (Processor) first;
                final ArrayList list = (ArrayList) second;
                final WorkDatabase db = proc.e;
                WorkTagDao tagDao = db.workTagDao();
                // The list in second is filled as a side effect, so the caller must pass a mutable
                // ArrayList and read it after call returns.
                list.addAll(tagDao.a(tag));
                return db.w().j(tag);
            }
        }
    }
}
