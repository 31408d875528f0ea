/*
 * Wraps the inflated update-check popup layout in an immutable holder of typed child views. Both
 * inflate overloads end in bind. bind looks up each of the thirteen children by id in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names it.
 * Only when every lookup succeeds is the holder built around the RelativeLayout root. Callers then
 * read the public final fields and take the root from getRoot() to place it on screen.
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
import com.dalvitro.updatelibrary.widget.UpdateProgressView;

import views.ViewFinder;

public final class LayoutUpdateCheckVersionPopBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(), whose return type is narrowed to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llUpdateNoticeContent;

  @NonNull
  public final UpdateProgressView progressView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNotNotice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument.
   */
  private LayoutUpdateCheckVersionPopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llProgress,
      @NonNull LinearLayout llUpdateNoticeContent, @NonNull UpdateProgressView progressView,
      @NonNull TextView tvCancel, @NonNull TextView tvMsg, @NonNull TextView tvNotNotice,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdate, @NonNull TextView tvUpdateTitle,
      @NonNull TextView tvVersion, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llProgress = llProgress;
    this.llUpdateNoticeContent = llUpdateNoticeContent;
    this.progressView = progressView;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvNotNotice = tvNotNotice;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvVersion = tvVersion;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateCheckVersionPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to derive layout params from and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateCheckVersionPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, even when a parent is given. The parent still supplies
    // layout params for the root. inflate then returns the new root rather than the parent, and
    // bind needs that root to find the children.
    View root = inflater.inflate(R.layout.layout_update_check_version_pop, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateCheckVersionPopBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // A failed lookup breaks out of this block, skipping the return and falling through to the
    // throw. For example, if only tvMsg is absent, the first five lookups succeed and id is
    // R.id.tvMsg at the break, so the message names tvMsg.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewFinder.find(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewFinder.find(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.ll_update_notice_content;
      LinearLayout llUpdateNoticeContent = ViewFinder.find(rootView, id);
      if (llUpdateNoticeContent == null) {
        break missingId;
      }

      id = R.id.progressView;
      UpdateProgressView progressView = ViewFinder.find(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewFinder.find(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewFinder.find(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvNotNotice;
      TextView tvNotNotice = ViewFinder.find(rootView, id);
      if (tvNotNotice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewFinder.find(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewFinder.find(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvUpdateTitle;
      TextView tvUpdateTitle = ViewFinder.find(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewFinder.find(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewFinder.find(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewFinder.find(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // makes bind throw a ClassCastException here instead of the missing-view error.
      return new LayoutUpdateCheckVersionPopBinding((RelativeLayout) rootView, ivClose, llProgress,
          llUpdateNoticeContent, progressView, tvCancel, tvMsg, tvNotNotice, tvTitle, tvUpdate,
          tvUpdateTitle, tvVersion, viewLine1, viewLine2);
    }
    // Reached only through a break. getResourceName turns the integer id into a readable name of
    // the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
