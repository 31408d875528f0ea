/*
 * Base for observables whose subclasses only write subscribeActual. subscribe guards that call and
 * converts any failure into an exception type it is allowed to throw. Two helpers build on
 * subscribe: one wraps this source in an observe-on stage, and one subscribes plain callbacks.
 */
package rx.scheduler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableObserveOn;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;

public abstract class AbstractObservable implements ObservableSource {
    public abstract void subscribeActual(Observer observer);

    @Override
    public final void subscribe(Observer observer) {
        try {
            Objects.requireNonNull(observer, "observer is null");
            // A NullPointerException from subscribeActual passes through unchanged. Any other
            // throwable first goes to Exceptions.throwIfFatal, which rethrows fatal JVM errors,
            // then is reported to RxJavaPlugins.onError. It is then rethrown as the cause of a
            // NullPointerException, because subscribe may only throw that type.
            try {
                subscribeActual(observer);
            } catch (NullPointerException npe) {
                throw npe;
            } catch (Throwable error) {
                Exceptions.throwIfFatal(error);
                RxJavaPlugins.onError(error);
                NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                wrapped.initCause(error);
                throw wrapped;
            }

        } catch (Throwable thrown) {
            // Rethrows whatever escaped, unchanged, without the method having to declare checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave a method that declares
     * none; the return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Wraps this source in ObservableObserveOn with delayError false and RxJava's default buffer
     * size, so items are delivered on the given scheduler.
     */
    public final ObservableObserveOn buffer(Scheduler scheduler) {
        int size = Observable.bufferSize();
        // The operator needs a positive queue size.
        if (size <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + size);
        }
        return new ObservableObserveOn(this, scheduler, false, size);
    }

    public final LambdaObserver subscribeLambda(Consumer onNext, Consumer onError) {
        // The two empty functions make completion and onSubscribe no-ops; the returned observer
        // can be used to dispose the subscription.
        LambdaObserver ls = new LambdaObserver<>(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        subscribe(ls);
        return ls;
    }

}
