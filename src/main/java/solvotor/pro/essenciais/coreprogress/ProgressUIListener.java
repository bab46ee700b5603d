package solvotor.pro.essenciais.coreprogress;

import androidx.work.ListenableWorker;

/**
 * Progress target of ProgressHelper: the download worker whose progress and notification it
 * updates while the body is read.
 */
public abstract class ProgressUIListener {
    public final ListenableWorker worker;

    public ProgressUIListener(ListenableWorker worker) {
        this.worker = worker;
    }
}
