/*
 * Abstract base adding nothing to MaybeSource; subclasses supply subscribe themselves.
 */
package rx.scheduler;

import io.reactivex.rxjava3.core.MaybeSource;

public abstract class AbstractMaybe implements MaybeSource {}
