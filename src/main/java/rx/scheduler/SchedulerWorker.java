/*
 * Base for workers that only implement scheduleDelayed; immediate and periodic scheduling are
 * built on it, and now reads whichever clock SchedulerConfig picks.
 */
package rx.scheduler;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

public abstract class SchedulerWorker implements Disposable {
    public static long now(TimeUnit unit) {
        // SchedulerConfig.useNanoTime picks System.nanoTime over wall-clock milliseconds,
        // converted to the requested unit.
        return !SchedulerConfig.useNanoTime ? unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS) : unit.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
    }

    public abstract Disposable scheduleDelayed(Runnable mainTask, long time, TimeUnit unit);

    public void schedule(Runnable mainTask) {
        // A zero delay means the task runs as soon as the worker can take it.
        scheduleDelayed(mainTask, 0, TimeUnit.NANOSECONDS);
    }

    /**
     * timeInMillis is the first delay and versionCount the period, both counted in unit.
     */
    public final Disposable schedulePeriodically(Runnable task, long timeInMillis, long versionCount, TimeUnit unit) {
        final long periodNanos;
        final long nextTime;
        SequentialDisposable sd = new SequentialDisposable();
        // The returned handle starts out holding sd; PeriodicTask later swaps in each reschedule,
        // so disposing it reaches whichever run is pending.
        SequentialDisposable mainTask = new SequentialDisposable(sd);

        periodNanos = unit.toNanos(versionCount);
        long now = now(TimeUnit.NANOSECONDS);

        nextTime = now + unit.toNanos(timeInMillis);

        // The first run is due at nextTime, which becomes the task's base; later runs follow at
        // nextTime + n × period.
        PeriodicTask periodicTask = new PeriodicTask(this, nextTime, task, now, mainTask, periodNanos);

        final Disposable d = scheduleDelayed(periodicTask, timeInMillis, unit);
        // An EmptyDisposable from scheduleDelayed is passed back as is, without the periodic
        // handle.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        sd.replace(d);

        return mainTask;
    }
}
