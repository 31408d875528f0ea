package rx.scheduler;

import helpers.DialogUtil2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.schedulers.k_2;
import io.reactivex.rxjava3.schedulers.SchedulerRunnableIntrospection;

public final class ScheduledRunnable implements Disposable, Runnable, SchedulerRunnableIntrospection {
    public final Runnable runnable;
    public final SchedulerWorker worker;
    public Thread runner;

    /**
     * The worker owns this task's lifetime: disposing or finishing the task disposes the worker.
     */
    public ScheduledRunnable(io.reactivex.rxjava3.internal.operators.observable.g_2 run, SchedulerWorker worker) {
        this.runnable = run;
        this.worker = worker;
    }

    public final void dispose() {
        // When disposed from inside its own run and the worker is a k_2, b is set once and a is
        // shut down instead.
        if (runner == Thread.currentThread()) {
            SchedulerWorker worker = this.worker;
            if (worker instanceof k_2) {
                k_2 executor = (k_2) worker;
                if (!executor.b) {
                    executor.b = true;
                    executor.a.shutdown();
                }
                return;
            }
        }
        this.worker.dispose();
    }

    public final Runnable getWrappedRunnable() {
        return this.runnable;
    }

    public final boolean isDisposed() {
        return this.worker.isDisposed();
    }

    public final void run() {
        // Recorded so dispose can tell whether it is called from within the running task.
        runner = Thread.currentThread();
        try {
            runnable.run();
        } catch (Throwable ex) {
            // On failure the error is reported, then the worker is disposed and runner cleared
            // before the error is rethrown.
            try {
                DialogUtil2.reportError(ex);
                throw ex;
            } finally {
                dispose();
                runner = null;
            }
        }
        // After a normal run the worker is also disposed, so each task runs once.
        dispose();
        runner = null;
    }
}
