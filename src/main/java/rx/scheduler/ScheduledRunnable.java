/*
 * Runs a task once on a worker and then disposes that worker, so each worker serves a single task.
 * While the task runs, its thread is recorded. This lets a dispose from inside the task be told
 * apart from one coming from elsewhere.
 */
package rx.scheduler;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.schedulers.NewThreadWorker;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.SchedulerRunnableIntrospection;

public final class ScheduledRunnable implements Disposable, Runnable, SchedulerRunnableIntrospection {
    public final Runnable runnable;
    public final Scheduler.Worker worker;
    /**
     * Set only while run is executing; null otherwise.
     */
    public Thread runner;

    public ScheduledRunnable(Runnable run, Scheduler.Worker worker) {
        this.runnable = run;
        this.worker = worker;
    }

    public final void dispose() {
        // When disposed from inside its own run and the worker is a NewThreadWorker, its
        // executor is shut down (once) instead.
        if (runner == Thread.currentThread()) {
            Scheduler.Worker worker = this.worker;
            if (worker instanceof NewThreadWorker) {
                NewThreadWorker executor = (NewThreadWorker) worker;
                executor.shutdown();
                return;
            }
        }
        this.worker.dispose();
    }

    public final Runnable getWrappedRunnable() {
        return this.runnable;
    }

    /**
     * The disposed state is the worker's own, not tracked separately.
     */
    public final boolean isDisposed() {
        return this.worker.isDisposed();
    }

    public final void run() {
        runner = Thread.currentThread();
        try {
            runnable.run();
        } catch (Throwable ex) {
            try {
                // The error is reported and rethrown, while the finally block still disposes and
                // clears runner.
                RxJavaPlugins.onError(ex);
                throw ex;
            } finally {
                dispose();
                runner = null;
            }
        }
        // runner still holds the current thread here, so a NewThreadWorker is shut down rather
        // than disposed.
        dispose();
        runner = null;
    }
}
