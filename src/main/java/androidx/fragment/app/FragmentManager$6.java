/*
 * Observer that hands the Bundle stored in d.j under request key a to listener b on ON_START and
 * then calls clearFragmentResult for a. On ON_DESTROY it detaches from lifecycle c and removes key
 * a from d.k.
 */
package androidx.fragment.app;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class FragmentManager$6 implements LifecycleEventObserver {
	public final w0_2 d;
	public final String a;
	public final Lifecycle c;
	public final FragmentResultListener b;

	public FragmentManager$6(w0_2 manager, String requestKey, FragmentResultListener listener, Lifecycle lifecycle) {
		this.d = manager;
		this.a = requestKey;
		this.b = listener;
		this.c = lifecycle;
	}

	@Override
	public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
		if (event == Lifecycle.Event.ON_START) {
			Bundle result = (Bundle)this.d.j.get(this.a);
			// A null lookup means nothing is stored under a, so the listener is not called and
			// nothing is cleared.
			if (result != null) {
				this.b.onFragmentResult(this.a, result);
				this.d.clearFragmentResult(this.a);
			}
		}

		// This is a separate check, not else-if; removing itself from c stops any later events
		// from reaching this observer.
		if (event == Lifecycle.Event.ON_DESTROY) {
			this.c.removeObserver(this);
			this.d.k.remove(this.a);
		}

	}
}
