/*
 * Inflates the guide layout and gathers its seven required child views into a binding. inflate
 * looks the ids up in a loop, in the order the constructor takes its arguments, so each array
 * index ties one id to one cast. The first id not found stops the loop with a NullPointerException
 * naming that resource.
 */
package v4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.p2plus.guide.PageFrameLayout;
import com.tm.p2s.R;

import views.ViewFinder;

/**
 * Binding of activity_guide: the page frame, the page text, the next/enter button and the four dots.
 */
public final class ImageProcessState implements ViewBinding {
    public final ConstraintLayout rootView;

    public final PageFrameLayout contentFrameLayout;

    public final TextView content;

    public final TextView enter;

    public final ImageView dot0;

    public final ImageView dot1;

    public final ImageView dot2;

    public final ImageView dot3;

    public ImageProcessState(ConstraintLayout rootView, PageFrameLayout contentFrameLayout, TextView content,
                             TextView enter, ImageView dot0, ImageView dot1, ImageView dot2, ImageView dot3) {
        this.rootView = rootView;
        this.contentFrameLayout = contentFrameLayout;
        this.content = content;
        this.enter = enter;
        this.dot0 = dot0;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static ImageProcessState inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root comes back unattached, so the caller
        // must add getRoot to the screen itself.
        View root = inflater.inflate(R.layout.activity_guide, null, false);
        // Order matters here: index 0 is cast to PageFrameLayout, 1 and 2 to TextView, and 3 to 6
        // to ImageView. Inserting an id without shifting the casts gives wrong fields or a
        // ClassCastException.
        int[] ids = {R.id.contentFrameLayout, R.id.tvContent, R.id.tvEnter, R.id.iv_dot_0, R.id.iv_dot_1,
                R.id.iv_dot_2, R.id.iv_dot_3};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(root, ids[i]);
            // Example: if iv_dot_2 is absent, the loop throws at i = 5 and iv_dot_3 is never
            // looked up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The layout's root must itself be a ConstraintLayout for this cast.
        return new ImageProcessState((ConstraintLayout) root, (PageFrameLayout) views[0], (TextView) views[1],
                (TextView) views[2], (ImageView) views[3], (ImageView) views[4], (ImageView) views[5],
                (ImageView) views[6]);
    }
}
