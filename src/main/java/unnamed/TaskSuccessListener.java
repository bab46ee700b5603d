package unnamed;

import com.huawei.hmf.tasks.OnSuccessListener;

/**
 * Declares OnSuccessListener with an empty success callback.
 */
public final class TaskSuccessListener implements OnSuccessListener {
    @Override
    public void onSuccess(Object result) {
    }
}
