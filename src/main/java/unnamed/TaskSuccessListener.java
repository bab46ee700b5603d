package unnamed;

import com.huawei.hmf.tasks.OnSuccessListener;

/**
 * Declares OnSuccessListener but defines no members of its own.
 */
public final class TaskSuccessListener implements OnSuccessListener {
}
