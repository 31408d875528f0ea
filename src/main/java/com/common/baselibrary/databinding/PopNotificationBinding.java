/*
 * Binds a notification popup that holds a content row, a WebView and a text view under a
 * RelativeLayout root. inflate delegates to bind. bind checks the three ids in order and either
 * throws a NullPointerException naming the first one absent or returns the immutable holder.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class PopNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llUpdateNoticeContent;

  @NonNull
  public final WebView notificationWebView;

  @NonNull
  public final TextView tvNotNotice;

  /**
   * Private, so instances come only from bind, once every child was found non-null.
   */
  private PopNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llUpdateNoticeContent, @NonNull WebView notificationWebView,
      @NonNull TextView tvNotNotice) {
    this.rootView = rootView;
    this.llUpdateNoticeContent = llUpdateNoticeContent;
    this.notificationWebView = notificationWebView;
    this.tvNotNotice = tvNotNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that inflate returns this layout's root, which bind searches. A
    // true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.pop_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNotificationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // The ids ll_update_notice_content and tvNotNotice are also used by
    // LayoutUpdateCheckVersionPopBinding; each bind searches from the root it is given. The first
    // null lookup breaks to the throw.
    missingId: {
      id = R.id.ll_update_notice_content;
      LinearLayout llUpdateNoticeContent = ViewFinder.find(rootView, id);
      if (llUpdateNoticeContent == null) {
        break missingId;
      }

      id = R.id.notification_web_view;
      WebView notificationWebView = ViewFinder.find(rootView, id);
      if (notificationWebView == null) {
        break missingId;
      }

      id = R.id.tvNotNotice;
      TextView tvNotNotice = ViewFinder.find(rootView, id);
      if (tvNotNotice == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type throws a ClassCastException.
      return new PopNotificationBinding((RelativeLayout) rootView, llUpdateNoticeContent,
          notificationWebView, tvNotNotice);
    }
    // Converts the id left by the failing step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
