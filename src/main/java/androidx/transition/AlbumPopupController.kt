/*
 * Acts as one of several unrelated helpers, chosen by the constructor: the four untyped slots
 * storageKey, view, cache and owner are cast at each use to whatever that constructor stored. With
 * the o0 constructor, loadBundle and saveBundle keep a Bundle of string, long and double values as
 * a JSON array in preferences under storageKey, with cache holding the current bundle. With
 * variant 5, view and cache are deques of waiting and running calls; finished releases a call, and
 * promoteCalls moves waiting calls to running and hands them to an executor built on first use.
 * Variant 4 keeps two priority queues that trimPool shrinks under the lock on owner, and variant 2
 * sets up the state evaluate uses.
 */
package androidx.transition

import adapter.AlbumPathAdapter
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.core.e_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding
import collection.ArrayBackedMap
import collection.LongKeyedArray
import com.common.baselibrary.base.AlbumClickListener
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d7
import com.google.android.gms.internal.measurement.h2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.v2_2
import com.google.android.gms.internal.measurement.z0_2
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.measurement.internal.a1_2
import com.google.android.gms.measurement.internal.o0
import com.elbenex.album.R
import com.elbenex.album.internal.entity.Album
import common.Preconditions
import compat.DrawableLoader
import httputil.HttpUtil
import app.util.NamedThreadFactory
import okhttp3.internal.connection.i_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import render.CachedPart
import viewbinding.ViewFinder
import java.io.InterruptedIOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.PriorityQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Its album folder popup role is com.elbenex.album.internal.ui.widget.AlbumPopupController.
 * Holds four loosely typed slots whose meaning depends on the constructor that was used.
 */
class AlbumPopupController {

    /**
     * Holds the preference key for the o0 constructor, the executor for variant 5 (null until
     * promoteCalls builds it), one of the two priority queues for variant 4, and the b3_2 instance
     * for variant 2.
     */
    var storageKey: Any? = null

    /**
     * Holds the empty fallback Bundle for the o0 constructor, the deque of waiting calls for
     * variant 5, and the other priority queue for variant 4.
     */
    var view: Any? = null

    /**
     * Holds the loaded Bundle for the o0 constructor (null until loadBundle or saveBundle sets
     * it), the deque of running calls for variant 5, and the h2 that evaluate passes to c3_2.q for
     * variant 2.
     */
    var cache: Any? = null
    /**
     * Set once by every constructor; for variant 4 it is a plain Any whose only role is to be the
     * lock in trimPool.
     */
    val owner: Any?

    constructor(owner: o0) {
        this.owner = owner
        Preconditions.checkNotEmpty("default_event_parameters")
        // This key names the single preference entry that both loadBundle and saveBundle read and
        // write.
        storageKey = "default_event_parameters"
        view = Bundle()
    }

    /**
     * The removal happens under the lock so promoteCalls never sees a half-updated deque. A call
     * that is not in the deque raises AssertionError before any promotion runs; otherwise
     * promoteCalls runs after the lock is released, since the freed slot may let waiting calls
     * start.
     */
    fun finishCall(calls: ArrayDeque<Any?>, call: Any?) {
        synchronized(this) {
            if (!calls.remove(call)) throw AssertionError("Call wasn't in-flight!")
        }
        promoteCalls()
    }

    fun finished(call: i_2) {
        // This undoes the increment that promoteCalls made when it started the call, so later
        // promotions stop counting it.
        call.b.decrementAndGet()
        finishCall(cache as ArrayDeque<Any?>, call)
    }

    /**
     * Evicts and recycles bitmaps until the two queues together hold fewer than 120 parts,
     * draining storageKey first and only then view. Example: with 80 parts in view and 50 in
     * storageKey, eleven are polled from storageKey, leaving 80 + 39 = 119.
     */
    fun trimPool() {
        synchronized(owner!!) {
            while ((view as PriorityQueue<*>).size + (storageKey as PriorityQueue<*>).size >= 120 && !(storageKey as PriorityQueue<*>).isEmpty()) {
                ((storageKey as PriorityQueue<*>).poll() as CachedPart).bitmap.recycle()
            }

            // This loop only has work to do if storageKey ran empty while the total was still 120
            // or more.
            while ((view as PriorityQueue<*>).size + (storageKey as PriorityQueue<*>).size >= 120 && !(view as PriorityQueue<*>).isEmpty()) {
                ((view as PriorityQueue<*>).poll() as CachedPart).bitmap.recycle()
            }
        }
    }

    /**
     * Moves eligible calls from the ready queue to the running queue and executes them.
     * Stops once 64 calls are running; a call is skipped while its host already has 5.
     */
    fun promoteCalls() {
        // Calls are gathered under the lock but executed outside it, so a slow or rejecting
        // executor never runs while the lock is held.
        val executableCalls = ArrayList<i_2>()

        synchronized(this) {
            val i = (view as ArrayDeque<*>).iterator()
            while (i.hasNext()) {
                val asyncCall = i.next() as i_2
                // The limit is checked before each waiting call, so once 64 are running the loop
                // stops and the remaining calls keep their order in the queue.
                if ((cache as ArrayDeque<*>).size >= 64) break
                // A call whose counter is already 5 or more stays in the waiting deque for a later
                // pass; the increment below is matched by the decrement in finished.
                if (asyncCall.b.get() < 5) {
                    i.remove()
                    asyncCall.b.incrementAndGet()
                    executableCalls.add(asyncCall)
                    (cache as ArrayDeque<Any?>).add(asyncCall)
                }
            }
            synchronized(this) {
                (cache as ArrayDeque<*>).size
                (owner as ArrayDeque<*>).size
            }
        }

        val size = executableCalls.size
        for (i in 0 until size) {
            val asyncCall = executableCalls[i]
            val executorService = synchronized(this) {
                // The pool has no core threads, an unbounded maximum and a 60-second idle timeout.
                // Because it uses a SynchronousQueue, each task is handed straight to a thread
                // instead of waiting in a queue.
                if (storageKey as ThreadPoolExecutor? == null) {
                    storageKey = ThreadPoolExecutor(
                        0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(),
                        NamedThreadFactory(HttpUtil.okHttpName + " Dispatcher", false)
                    )
                }
                storageKey as ThreadPoolExecutor
            }
            val realCall = asyncCall.c
            try {
                try {
                    executorService.execute(asyncCall)
                    // When execution is accepted, this loop does not call finished for the call.
                    continue
                } catch (e: RejectedExecutionException) {
                    // A rejected call is failed with an InterruptedIOException that carries the
                    // rejection as its cause, and its callback gets onFailure. The call is then
                    // finished below, which releases its running slot and its counter.
                    val ioException = InterruptedIOException("executor rejected")
                    ioException.initCause(e)
                    realCall.g(ioException)
                    asyncCall.a.onFailure(realCall, ioException)
                }
            } catch (e: Throwable) {
                // Any other throwable still releases the call before it is rethrown.
                realCall.a.a.finished(asyncCall)
                throw e
            }
            realCall.a.a.finished(asyncCall)
        }
    }

    /** Loads the stored bundle on first access to storage. */
    fun loadBundle(): Bundle? {
        if (cache as Bundle? == null) {
            // The stored text is a JSON array of objects with name n, type t and value v, all
            // strings, in the form saveBundle writes.
            val loadedEvents = (owner as o0).e().getString(storageKey as String, null)
            if (loadedEvents != null) {
                try {
                    val bundle = Bundle()
                    val keysAndValues = JSONArray(loadedEvents)
                    for (i in 0..<keysAndValues.length()) {
                        try {
                            val keyAndValue = keysAndValues.getJSONObject(i)
                            val key = keyAndValue.getString("n")
                            val type = keyAndValue.getString("t")
                            // Example: {"n":"x","t":"l","v":"42"} becomes putLong("x", 42). An
                            // unknown type only logs the problem and skips that entry.
                            when (type) {
                                "s" -> bundle.putString(key, keyAndValue.getString("v"))
                                "l" -> bundle.putLong(key, keyAndValue.getString("v").toLong())
                                "d" -> bundle.putDouble(key, keyAndValue.getString("v").toDouble())
                                else -> {
                                    val i1 = owner.a.i
                                    a1_2.f(i1)
                                    i1.f.b(type, "Unrecognized persisted bundle type. Type")
                                }
                            }
                        } catch (exception: JSONException) {
                            // A missing field or an unparsable number drops only that entry; the
                            // remaining entries are still read.
                            val i1 = owner.a.i
                            a1_2.f(i1)
                            i1.f.a("Error reading value from SharedPreferences. Value dropped")
                        } catch (exception: NumberFormatException) {
                            val i1 = owner.a.i
                            a1_2.f(i1)
                            i1.f.a("Error reading value from SharedPreferences. Value dropped")
                        }
                    }
                    cache = bundle
                } catch (exception: JSONException) {
                    // If the whole array cannot be parsed, cache stays null, so the fallback below
                    // applies.
                    val i1 = owner.a.i
                    a1_2.f(i1)
                    i1.f.a("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            // Don't try to load again if there was an error
            if (cache as Bundle? == null) {
                // Assigning the empty bundle from view makes cache non-null, so a failed or absent
                // load is not attempted again.
                cache = view as Bundle?
            }
        }
        return cache as Bundle?
    }

    /** Stores the bundle and keeps it as the current one. */
    fun saveBundle(bundle: Bundle?) {
        // A null argument is treated as an empty bundle, which removes the preference entry
        // instead of writing an empty array.
        val safeBundle = bundle ?: Bundle()
        val editor = (owner as o0).e().edit()
        if (safeBundle.size() == 0) {
            editor.remove(storageKey as String?)
        } else {
            val keysAndValues = JSONArray()
            for (key in safeBundle.keySet()) {
                val value = safeBundle.get(key) ?: continue
                try {
                    val keyAndValue = JSONObject()
                    keyAndValue.put("n", key)
                    // Every value is stored as its toString text, and the type tag lets loadBundle
                    // parse it back. For example, the Double 3.5 is stored as v "3.5" with t "d".
                    keyAndValue.put("v", value.toString())
                    if (value is String) {
                        keyAndValue.put("t", "s")
                    } else if (value is Long) {
                        keyAndValue.put("t", "l")
                    } else if (value is Double) {
                        keyAndValue.put("t", "d")
                    } else {
                        val i = owner.a
                        a1_2.f(i.i)
                        i.i.f.b(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                        // Values of any other type, such as Int or Boolean, are logged and left
                        // out of the array.
                        continue
                    }
                    keysAndValues.put(keyAndValue)
                } catch (e1: JSONException) {
                    val i = owner.a
                    a1_2.f(i.i)
                    i.i.f.b(e1, "Cannot serialize bundle value to SharedPreferences")
                }
            }
            editor.putString(storageKey as String?, keysAndValues.toString())
        }
        editor.apply()
        // The write is applied asynchronously, but cache is set at once, so loadBundle returns
        // this bundle without reading preferences again.
        cache = safeBundle
    }

    /** Evaluates each statement in turn and returns the last result. */
    fun evaluate(h2: h2, vararg v: v2_2): zzap {
        // With no statements, the result is zzap.zzf.
        var r = zzap.zzf
        val l = v.size
        var i = 0
        while (i < l) {
            val v2 = v[i]
            r = c3_2.d(v2)
            c3_2.q(cache as h2)
            // A result of type n_2 or m_2 is passed through storageKey's a together with h2 before
            // it becomes the running result; any other result is kept as it is.
            if (r is n_2
                || r is m_2
            ) r = (storageKey as b3_2).a(h2, r)
            i++
        }
        return r
    }

    constructor(
        storageKey: com.airbnb.lottie.model.animatable.a_2,
        view: com.airbnb.lottie.model.animatable.a_2,
        cache: com.airbnb.lottie.model.animatable.b_2,
        owner: com.airbnb.lottie.model.animatable.b_2,
    ) {
        // The four values are stored exactly as given, with no checks.
        this.storageKey = storageKey
        this.view = view
        this.cache = cache
        this.owner = owner
    }

    constructor(variant: Int) {
        when (variant) {
            2 -> {
                val b3 = b3_2(1)
                storageKey = b3
                // h is built around b3 and is also kept in cache, where evaluate passes it to
                // c3_2.q.
                val h = h2(null, b3)
                cache = h
                view = h.a()
                val j4 = j4_2(3)
                owner = j4
                h.f("require", d7(j4))
                val platform = z0_2.a
                (j4.b as HashMap<Any?, Any?>).put("internal.platform", platform)
                h.f("runtime.counter", com.google.android.gms.internal.measurement.h_2(0.0))
            }
            4 -> {
                owner = Any()
                // Both queues share one comparator and an initial capacity of 120, the same number
                // trimPool uses as its limit.
                val comparator = e_2(5)
                view = PriorityQueue(120, comparator)
                storageKey = PriorityQueue(120, comparator)
                cache = ArrayList<Any?>()
            }
            5 -> {
                // Waiting calls go in view and running calls in cache; storageKey stays null until
                // promoteCalls builds the executor.
                view = ArrayDeque<Any?>()
                cache = ArrayDeque<Any?>()
                owner = ArrayDeque<Any?>()
            }
            else -> {
                // Every variant other than 2, 4 and 5 gets two empty ArrayBackedMap instances, a
                // SparseArray and a LongKeyedArray.
                storageKey = ArrayBackedMap(0)
                cache = SparseArray<Any?>()
                owner = LongKeyedArray()
                view = ArrayBackedMap(0)
            }
        }
    }

}
