/*
 * Listens for WorkManager execution results. For each one, it queues a new MultiTaskRunnable2 on
 * the executor, carrying the scheduler list, the finished work's generational id, the
 * configuration and the database, so the follow-up work runs on that executor instead of the
 * calling thread.
 */
package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.List;
import java.util.concurrent.Executor;

public final class ExecutionCompletionListener implements ExecutionListener {
    public final WorkDatabase workDatabase;
    public final Executor executor;
    public final Configuration configuration;
    public final List schedulers;

    public ExecutionCompletionListener(SerialExecutor serialExecutor, List list, Configuration configuration, WorkDatabase workDatabase) {
        this.executor = serialExecutor;
        this.schedulers = list;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override // androidx.work.impl.ExecutionListener
    public final void onExecuted(WorkGenerationalId workGenerationalId, boolean z) {
        int marker = Schedulers.a;
        // Each completion builds its own task object, so calls share no state beyond the four
        // final fields.
        this.executor.execute(new MultiTaskRunnable2(this.schedulers, workGenerationalId, this.configuration, this.workDatabase, 2));
    }
}
