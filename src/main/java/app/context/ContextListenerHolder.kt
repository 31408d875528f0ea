package app.context

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextListenerHolder {

    // The Context, once one is available.
    @Volatile
    @JvmField
    var context: Context? = null

    @JvmField
    val listeners: CopyOnWriteArraySet<OnContextAvailableListener> =
        CopyOnWriteArraySet()

    fun addOnContextAvailableListener(listener: OnContextAvailableListener) {
        // Reads the volatile field once, so the null check and the dispatch both use the same
        // Context.
        val context = context
        // If there is already a Context available, dispatch to the newly added OnContextAvailableListener
        if (context != null) {
            listener.onContextAvailable(context)
        }
        // The listener is kept even after an immediate dispatch, so it stays registered until
        // removed.
        listeners.add(listener)
    }

    fun removeOnContextAvailableListener(listener: OnContextAvailableListener) {
        listeners.remove(listener)
    }
}
