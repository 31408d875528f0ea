/*
 * Holds the community screen's views as public final fields set once: a background layout, the
 * included headbar binding, a notice text and the WebView. getRoot returns the root
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import headbar.HeadbarBinding;

/** Binding of activity_community; tvNetwork is the retry notice tv_retry. */
public final class CommunityBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final RelativeLayout rlBg;
  public final HeadbarBinding stHeadbar;
  public final TextView tvNetwork;
  public final WebView wbCommunity;

  public CommunityBinding(ConstraintLayout rootView, RelativeLayout rlBg, HeadbarBinding stHeadbar,
      TextView tvRetry, WebView wbCommunity) {
    this.rootView = rootView;
    this.rlBg = rlBg;
    this.stHeadbar = stHeadbar;
    // The parameter named tvRetry feeds the field tvNetwork, so callers must read the notice
    // through tvNetwork.
    this.tvNetwork = tvRetry;
    this.wbCommunity = wbCommunity;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
