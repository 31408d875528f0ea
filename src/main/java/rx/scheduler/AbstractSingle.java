/*
 * Abstract base adding nothing to SingleSource; subclasses supply subscribe themselves.
 */
package rx.scheduler;

import io.reactivex.rxjava3.core.SingleSource;

public abstract class AbstractSingle implements SingleSource {}
