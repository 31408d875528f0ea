/*
 * Binds the permission-explain layout, exposing its ConstraintLayout root, one ImageView and nine
 * TextViews. inflate loads R.layout.layout_permisssion_explain and delegates to bind, which can
 * also be used on a tree that is already inflated. bind resolves the ten children one by one in a
 * fixed order and throws an exception naming the first absent view, so a binding is built only
 * when every field is non-null.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class LayoutPermisssionExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPermissionExp;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LayoutPermisssionExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPermissionExp, @NonNull TextView tvCancel, @NonNull TextView tvConnect,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvEmail, @NonNull TextView tvOk, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPermissionExp = ivPermissionExp;
    this.tvCancel = tvCancel;
    this.tvConnect = tvConnect;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvEmail = tvEmail;
    this.tvOk = tvOk;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermisssionExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermisssionExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root, not the parent; the
    // parent, when given, only contributes layout params.
    View root = inflater.inflate(R.layout.layout_permisssion_explain, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermisssionExplainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // A break exits this block with id set to the view just looked up and skips the constructor.
    // If tv_ok and tv_tip are both missing, the checks stop at tv_ok and the error names it.
    missingId: {
      id = R.id.iv_permission_exp;
      ImageView ivPermissionExp = ViewFinder.findView(rootView, id);
      if (ivPermissionExp == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewFinder.findView(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewFinder.findView(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewFinder.findView(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewFinder.findView(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewFinder.findView(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewFinder.findView(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewFinder.findView(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewFinder.findView(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten lookups passed; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new LayoutPermisssionExplainBinding((ConstraintLayout) rootView, ivPermissionExp,
          tvCancel, tvConnect, tvContent1, tvContent2, tvContent3, tvEmail, tvOk, tvTip, tvTitle);
    }
    // Resolves id to its full resource name for the message; this line is reached only through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
