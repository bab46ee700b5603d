/*
 * Defines a task with no inputs or state. onDone and onResult each throw a NullPointerException
 * whenever called, leaving getTaskName and its fixed status as the only callback that returns
 * normally.
 */
package solvotor.pro.utils.legacy;

import solvotor.pro.utils.AsyncTaskExecutor;

public class LoadSeries extends AsyncTaskExecutor<String, String, String> {

    @Override
    public final void onDone() {
        throw new NullPointerException();
    }

    @Override
    public final String getTaskName() {

        String status = "3";

        // The work always fails, so the task reports status "3".
        try {
            throw new NullPointerException();
        } catch (Exception e) {
            return status;
        }
    }

    @Override
    public final void onResult(Object o) {
        String status = (String) o;
        throw new NullPointerException();
    }
}
