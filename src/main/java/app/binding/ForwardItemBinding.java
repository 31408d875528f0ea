/*
 * Binds several layouts that share a header slot and two child views. Variants 1 and 2 have
 * dedicated constructors taking RecyclerViews or a PDFView and a WebView, and bind() builds
 * variant 3 from a RelativeLayout root. getRoot picks its cast from variant, so every construction
 * path must supply a matching root type.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.github.barteksc.pdfviewer.PDFView;
import com.tm.p2s.R;

import headbar.HeadbarBinding;
import views.ViewFinder;

public final class ForwardItemBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final ViewGroup rootView;

  /**
   * Object because it is a LinearLayout in variant 3 and a HeadbarBinding in variants 1 and 2.
   */
  public final Object header;

  public final View primaryView;

  public final View secondaryView;

  /**
   * General constructor, used by bind() with variant 3; the root type is not checked against the
   * variant here.
   */
  public ForwardItemBinding(ViewGroup rootView, Object header, TextView primaryView,
      TextView secondaryView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.header = header;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variants 0 to 2 cast to ConstraintLayout, and every other value, including 3 from bind(),
    // casts to RelativeLayout; a mismatch throws ClassCastException.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }

  public ForwardItemBinding(ConstraintLayout rootView, RecyclerView primaryView,
      RecyclerView secondaryView, HeadbarBinding header) {
    variant = 1;
    this.rootView = rootView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.header = header;
  }

  public ForwardItemBinding(ConstraintLayout rootView, PDFView primaryView, HeadbarBinding header,
      WebView secondaryView) {
    variant = 2;
    this.rootView = rootView;
    this.primaryView = primaryView;
    this.header = header;
    this.secondaryView = secondaryView;
  }

  @NonNull
  public static ForwardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID first, so breaking out leaves id naming the first view that is
    // missing; for example, a missing tvMore reaches the throw with id equal to R.id.tvMore. All
    // five views are required, even those that the binding does not keep.
    missingId: {
      id = R.id.imgForward;
      ImageView imgForward = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imgForward == null) {
        break missingId;
      }

      id = R.id.llForward;
      LinearLayout llForward = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llForward == null) {
        break missingId;
      }
      // Reached only after imgForward and llForward are found; a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.tvForwardText;
      TextView tvForwardText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvForwardText == null) {
        break missingId;
      }

      id = R.id.tvMore;
      MarqueeTextView tvMore = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MarqueeTextView tvTitle = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // llForward becomes header, tvMore primaryView and tvTitle secondaryView.
      return new ForwardItemBinding(rootView1, llForward, tvMore, tvTitle, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
