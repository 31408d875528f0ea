/*
 * Abstract base adding nothing to CompletableSource; subclasses supply subscribe themselves.
 */
package rx.scheduler;

import io.reactivex.rxjava3.core.CompletableSource;

public abstract class AbstractCompletable implements CompletableSource {}
