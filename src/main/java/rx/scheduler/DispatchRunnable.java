/*
 * Wraps a task so it can be run and disposed through one object, whether the task is queued on an
 * RxJava worker or posted to an Android Handler. The constructor used fixes mode, and mode picks
 * how run and dispose behave.
 */
package rx.scheduler;

import android.os.Handler;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.SchedulerRunnableIntrospection;

/**
 * Mode 0 wraps a task on a Scheduler.Worker; mode 1 wraps a task posted to a Handler.
 */
public final class DispatchRunnable implements Disposable, Runnable, SchedulerRunnableIntrospection {
    public final Runnable runnable;
    public final Object target;
    public final int mode;
    /**
     * Volatile so that a dispose on one thread is seen by run or isDisposed on another.
     */
    public volatile boolean disposed;

    public DispatchRunnable(Handler handler, Runnable runnable) {
        mode = 1;
        this.target = handler;
        this.runnable = runnable;
    }

    public DispatchRunnable(Runnable mainTask, Scheduler.Worker worker) {
        mode = 0;
        this.runnable = mainTask;
        this.target = worker;
    }

    public Runnable getWrappedRunnable() {
        return this.runnable;
    }

    /**
     * Both modes just read the flag.
     */
    public final boolean isDisposed() {
        switch (this.mode) {
            case 0:
                return this.disposed;
            default:
                return this.disposed;
        }
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                // A disposed worker task is skipped; handler tasks depend on removeCallbacks
                // instead.
                if (this.disposed) {
                    return;
                }
                try {
                    this.runnable.run();
                } catch (Throwable ex) {
                    // On failure, the whole worker is disposed, the error is reported to
                    // RxJavaPlugins, and it is rethrown to the caller.
                    this.dispose();
                    RxJavaPlugins.onError(ex);
                    throw ex;
                }
                break;
            default:
                try {
                    this.runnable.run();
                } catch (Throwable e) {
                    // Handler tasks report errors but swallow them, so nothing propagates into the
                    // Handler's thread.
                    RxJavaPlugins.onError(e);
                }
                break;
        }
    }

    public final void dispose() {
        switch (this.mode) {
            case 0:
                // Disposing the worker cancels all of its work, not only this task.
                this.disposed = true;
                Scheduler.Worker worker = (Scheduler.Worker) this.target;
                worker.dispose();
                break;
            default:
                ((Handler) this.target).removeCallbacks((Runnable) this);
                this.disposed = true;
                break;
        }
    }
}
