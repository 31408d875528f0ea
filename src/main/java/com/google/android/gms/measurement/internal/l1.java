/*
 * Runnable whose run() branches on the kind code a. Kind 1 applies a z1_2 state and time to a c2_2
 * owner, then queues a task on its l2_2 service. Kind 0 forwards a Bundle to x1_2 only when no app
 * id string is present. Any other kind waits for a target time, then runs a wrapped Runnable
 * unless the p_2 flag d is set. The four-argument constructor stores the target in c and the
 * argument in d; the three-argument one fixes kind 1.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.text.TextUtils;

import errors.DialogUtil2;

import io.reactivex.rxjava3.internal.schedulers.p_2;

import java.util.concurrent.TimeUnit;

import rx.scheduler.SchedulerWorker;

public final class l1 implements Runnable {

    public final int a;
    public final Object d;
    public final Object c;
    public final long b;

    public l1(final c2_2 d, final z1_2 c, final long n) {
        this.a = 1;
        this.d = d;
        this.c = c;
        this.b = n;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1: {
                final z1_2 state = (z1_2) this.c;
                final long time = this.b;
                final c2_2 owner = (c2_2) this.d;
                owner.g(state, false, time);
                owner.e = null;
                final l2_2 service = owner.a.n();
                service.a();
                service.b();
                service.m(new k_2(service, null, 6));
                break;
            }
            case 0: {
                final x1_2 target = (x1_2) this.c;
                // isEmpty is true for null or empty, so the Bundle is forwarded only when j().g()
                // gives no id; otherwise a log line is written and nothing else happens.
                if (TextUtils.isEmpty(target.a.j().g())) {
                    target.n((Bundle) this.d, 0, this.b);
                    break;
                }
                final f0_2 log = target.a.i;
                a1_2.f(log);
                log.k.a("Using developer consent only; google app id found");
                break;
            }
            default:
                // The p_2 flag is checked both before and after sleeping, so a flag set during the
                // wait stops the Runnable. Example: a time 250 ms ahead sleeps 250 ms, while a
                // past time runs at once.
                if (!((p_2) this.d).d) {
                    final long now = SchedulerWorker.now(TimeUnit.MILLISECONDS);
                    final long time = this.b;
                    if (time > now) {
                        try {
                            Thread.sleep(time - now);
                        }
                        catch (InterruptedException ex) {
                            // Restores the interrupt status that catching cleared, reports the
                            // error and skips the Runnable.
                            Thread.currentThread().interrupt();
                            DialogUtil2.reportError(ex);
                            return;
                        }
                    }
                    if (!((p_2) this.d).d) {
                        ((Runnable)this.c).run();
                        break;
                    }
                }
                break;
        }
    }

    public l1(final Object target, final Object argument, final long time, final int kind) {
        this.a = kind;
        this.c = target;
        this.d = argument;
        this.b = time;
    }
}
