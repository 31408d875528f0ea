/*
 * Holds views that were already found, with the included toolbar kept as its own binding, plus a
 * variant number the caller gives. Nothing here looks views up, and getRoot returns the stored
 * root as a plain View.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import headbar.HeadbarBinding;

/** Binding of activity_about_us: the picture and the included toolbar. */
public final class HeadbarBinding2 implements ViewBinding {
  public final int variant;
  public final RelativeLayout rootView;
  public final ImageView imgAboutUs;
  public final HeadbarBinding headbar;

  public HeadbarBinding2(RelativeLayout rootView, ImageView imgAboutUs, HeadbarBinding headbar,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.imgAboutUs = imgAboutUs;
    this.headbar = headbar;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
