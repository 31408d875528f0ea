/*
 * Layout parameters for a CoordinatorLayout child, holding anchor, gravity, keyline, inset-edge
 * and behavior settings plus per-child layout and touch-blocking flags. Parameters built from XML
 * read these settings from the layout attributes and, when a behavior class name is given, resolve
 * it, construct it reflectively and attach it. setBehavior swaps the behavior at run time,
 * detaching the old one before attaching the new. The copy constructors pass their source only to
 * the margin superclass, so every field declared here starts at its default.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.debug.MiscUtils;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams
{
    /**
     * True once a behavior has been chosen, even when that choice is null.
     */
    public boolean behaviorSet = false;
    public CoordinatorBehavior behavior;
    public int gravity = 0;
    public boolean inLayout;
    public int anchorGravity = 0;
    /**
     * -1 marks that no keyline was given; the XML constructor falls back to the same value.
     */
    public int keyline = -1;
    /**
     * -1 marks that no anchor view id was given.
     */
    public int anchorId = -1;
    public View anchorView;
    public View dodgeView;
    public boolean dodged;
    public final Rect insetRect = new Rect();
    public int insetEdge = 0;
    public int dodgeInsetEdges = 0;
    public int offsetY;
    public int offsetX;
    public boolean blockedTouchDown;
    public boolean blockedTouchMove;

    public CoordinatorLayoutParams()
    {
        // -2 is WRAP_CONTENT, used for both width and height.
        super(-2, -2);
    }

    public final boolean isBlockingInteraction(int nestedScrollType)
    {
        // Type 0 reads blockedTouchDown, type 1 reads blockedTouchMove, and any other value
        // reports no blocking.
        return nestedScrollType != 0 ?
            nestedScrollType != 1 ?
                false :
                blockedTouchMove :
            blockedTouchDown;
    }

    public final void setBehavior(CoordinatorBehavior behavior)
    {
        // Setting the same instance again is a no-op, so its attach hook is not run twice.
        if (this.behavior != behavior)
        {
            if (this.behavior != null)
            {
                this.behavior.onDetached();
            }
            this.behavior = behavior;
            behaviorSet = true;
            if (behavior != null)
            {
                behavior.onAttachedToLayoutParams(this);
            }
        }
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        TypedArray typedarray = context.obtainStyledAttributes(attributeset, R.styleable.CoordinatorLayout_Layout);
        gravity = typedarray.getInteger(R.styleable.CoordinatorLayout_Layout_android_layout_gravity, 0);
        anchorId = typedarray.getResourceId(R.styleable.CoordinatorLayout_Layout_layout_anchor, -1);
        anchorGravity = typedarray.getInteger(R.styleable.CoordinatorLayout_Layout_layout_anchorGravity, 0);
        keyline = typedarray.getInteger(R.styleable.CoordinatorLayout_Layout_layout_keyline, -1);
        insetEdge = typedarray.getInt(R.styleable.CoordinatorLayout_Layout_layout_insetEdge, 0);
        dodgeInsetEdges = typedarray.getInt(R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);
        // The assignment records whether the attribute is present, so an empty value still counts
        // as set while leaving behavior null.
        if (behaviorSet = typedarray.hasValue(R.styleable.CoordinatorLayout_Layout_layout_behavior))
        {
            String s = typedarray.getString(R.styleable.CoordinatorLayout_Layout_layout_behavior);
            String s1 = CoordinatorLayout.t_3;
            CoordinatorBehavior newBehavior;
            if (TextUtils.isEmpty(s))
            {
                newBehavior = null;
            } else
            {
                // ".Foo" in package x.y becomes x.y.Foo; a bare "Foo" is prefixed with
                // CoordinatorLayout.t_3 and a dot when that is non-empty; a name that already
                // contains a dot is used unchanged.
                if (s.startsWith("."))
                {
                    s = context.getPackageName() + s;
                } else if (s.indexOf('.') < 0)
                {
                    String s2 = CoordinatorLayout.t_3;
                    if (!TextUtils.isEmpty(s2))
                    {
                        s = s2 + '.' + s;
                    }
                }
                try
                {
                    // Reflective constructors are cached per thread under the full class name, so
                    // each name is looked up once per thread.
                    ThreadLocal threadlocal = CoordinatorLayout.v;
                    Map map = (Map) threadlocal.get();
                    if (map == null)
                    {
                        map = new HashMap();
                        threadlocal.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(s);
                    if (constructor == null)
                    {
                        // Passing false loads the class without initializing it at lookup time;
                        // the constructor is found with the parameter types in CoordinatorLayout.u
                        // and later invoked with the context and attribute set.
                        constructor = Class.forName(s, false, context.getClassLoader()).getConstructor(CoordinatorLayout.u);
                        constructor.setAccessible(true);
                        map.put(s, constructor);
                    }
                    newBehavior = (CoordinatorBehavior) constructor.newInstance(new Object[]{
                            context, attributeset
                    });
                }
                catch (Exception exception)
                {
                    // Any lookup, access or construction failure, including a class that is not a
                    // CoordinatorBehavior, surfaces as a RuntimeException about the resolved name.
                    throw new RuntimeException(MiscUtils.concatTwo("Could not inflate Behavior subclass ",
                        s), exception);
                }
            }
            behavior = newBehavior;
        }
        typedarray.recycle();
        if (behavior != null)
        {
            behavior.onAttachedToLayoutParams(this);
        }
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutparams)
    {
        super(layoutparams);
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginlayoutparams)
    {
        super(marginlayoutparams);
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams coordinatorlayoutparams)
    {
        super(coordinatorlayoutparams);
    }
}
