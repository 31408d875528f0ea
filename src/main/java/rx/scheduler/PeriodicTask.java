/*
 * Runs a task again and again at a fixed rate on a worker, rescheduling itself after each run.
 * Fire times are counted from a base instant, so delays do not add up over time. The base is reset
 * when the clock jumps beyond the tolerance. Each new schedule replaces the previous one inside
 * the shared SequentialDisposable.
 */
package rx.scheduler;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;
import io.reactivex.rxjava3.schedulers.SchedulerRunnableIntrospection;

import java.util.concurrent.TimeUnit;

public final class PeriodicTask implements Runnable, SchedulerRunnableIntrospection {
    public final Runnable runnable;
    public final Scheduler.Worker scheduler;
    /**
     * Interval between runs, in nanoseconds.
     */
    public final long periodNanos;
    public final SequentialDisposable disposable;
    /**
     * Base instant: the n-th rerun is due at drift + n × periodNanos.
     */
    public long drift;
    /**
     * Clock reading at the previous run, used to spot clock jumps.
     */
    public long lastTime;
    /**
     * Number of reschedules so far.
     */
    public long count;

    /**
     * Arguments land by position: startNanoTime becomes drift, time becomes lastTime, and the last
     * long becomes periodNanos.
     */
    public PeriodicTask(Scheduler.Worker task, long startNanoTime, Runnable mainTask, long time, SequentialDisposable rest, long runnable) {
        this.scheduler = task;
        this.runnable = mainTask;
        this.disposable = rest;
        this.periodNanos = runnable;
        this.lastTime = time;
        this.drift = startNanoTime;
    }

    public final Runnable getWrappedRunnable() {
        return this.runnable;
    }

    public final void run() {
        // The task runs before the disposed check, so if it throws, no further run is scheduled.
        this.runnable.run();
        SequentialDisposable sd = this.disposable;
        if (sd.isDisposed()) {
            return;
        }
        TimeUnit unit = TimeUnit.NANOSECONDS;
        Scheduler.Worker scheduler = this.scheduler;
        long nextTime;
        long nowNanoTime = scheduler.now(unit);
        long timeNanos = Scheduler.clockDriftTolerance();
        // Keep the fixed-rate schedule while the clock stays within tolerance, otherwise restart from now
        if (nowNanoTime + timeNanos >= this.lastTime
                && nowNanoTime < this.lastTime + this.periodNanos + timeNanos) {
            long cnt;
            cnt = this.count + 1L;
            this.count = cnt;
            // Example: with a period of 1 s, drift 0 and count 2, the next run is at 3 s, however
            // long this run took.
            nextTime = this.drift + cnt * this.periodNanos;
        } else {
            long cnt;
            cnt = this.count + 1L;
            this.count = cnt;
            nextTime = nowNanoTime + this.periodNanos;
            // Moves the base so that drift + count × period equals now + period, letting later
            // runs keep the rate from this point.
            this.drift = nextTime - cnt * this.periodNanos;
        }
        this.lastTime = nowNanoTime;
        // Schedules with a relative delay and swaps the new handle in, so disposing the shared
        // handle cancels the pending run.
        sd.replace(scheduler.schedule(this, nextTime - nowNanoTime, unit));
    }
}
