/*
 * Binds a toolbar layout: a forward button row with its icon and text, plus two marquee text views
 * for title and more. The root RelativeLayout is exposed twice, through getRoot() and the toolbar
 * field. inflate funnels into bind, which checks the child ids in order and throws a
 * NullPointerException for the first one absent.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

public final class P2ToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgForward;

  @NonNull
  public final LinearLayout llForward;

  /**
   * The same object getRoot() returns, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvForwardText;

  @NonNull
  public final MarqueeTextView tvMore;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Private, so every instance comes from bind once all looked-up children were found.
   */
  private P2ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgForward,
      @NonNull LinearLayout llForward, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvForwardText, @NonNull MarqueeTextView tvMore,
      @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.imgForward = imgForward;
    this.llForward = llForward;
    this.toolbar = toolbar;
    this.tvForwardText = tvForwardText;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lends layout params only, so inflate returns the toolbar root that
    // bind must search. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.p2_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2ToolbarBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // A failed lookup jumps past the return to the throw. For example, if tvMore is absent, the
    // lookups for imgForward, llForward and tvForwardText pass, and the message names tvMore.
    missingId: {
      id = R.id.imgForward;
      ImageView imgForward = ViewFinder.find(rootView, id);
      if (imgForward == null) {
        break missingId;
      }

      id = R.id.llForward;
      LinearLayout llForward = ViewFinder.find(rootView, id);
      if (llForward == null) {
        break missingId;
      }

      // The root gets no id check, since it already exists. It is the only step that does not set
      // id, so id always names a looked-up child when the throw runs.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.tvForwardText;
      TextView tvForwardText = ViewFinder.find(rootView, id);
      if (tvForwardText == null) {
        break missingId;
      }

      id = R.id.tvMore;
      MarqueeTextView tvMore = ViewFinder.find(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MarqueeTextView tvTitle = ViewFinder.find(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time, here for the private rootView field; a root that is not a
      // RelativeLayout would already have failed at the toolbar cast.
      return new P2ToolbarBinding((RelativeLayout) rootView, imgForward, llForward, toolbar,
          tvForwardText, tvMore, tvTitle);
    }
    // Reached only through a break. The id becomes a resource name so the error text names the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
