/*
 * Failure listener for hmf tasks that accepts the exception and does nothing with it.
 */
package unnamed;

import com.huawei.hmf.tasks.OnFailureListener;

public final class NoopFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception exc) {
    }
}
