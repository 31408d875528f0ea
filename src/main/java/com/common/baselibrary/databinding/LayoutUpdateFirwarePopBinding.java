/*
 * Binds the firmware-update popup layout: a content row, a progress bar and two text views.
 * Inflation and binding follow the same path as the other bindings. bind checks the four ids in
 * order, throws a NullPointerException naming the first one absent, and otherwise returns a holder
 * whose fields stay fixed for its lifetime.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class LayoutUpdateFirwarePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llUpdateFirmwareContent;

  @NonNull
  public final ProgressBar progressBarUpdate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUpdateStatus;

  /**
   * Private, so every instance comes from bind after all four children were found.
   */
  private LayoutUpdateFirwarePopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llUpdateFirmwareContent, @NonNull ProgressBar progressBarUpdate,
      @NonNull TextView tvContent, @NonNull TextView tvUpdateStatus) {
    this.rootView = rootView;
    this.llUpdateFirmwareContent = llUpdateFirmwareContent;
    this.progressBarUpdate = progressBarUpdate;
    this.tvContent = tvContent;
    this.tvUpdateStatus = tvUpdateStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateFirwarePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateFirwarePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that the inflater returns this layout's root, which is the view
    // bind must search. With the parent passed here, that root still gets parent-derived layout
    // params.
    View root = inflater.inflate(R.layout.layout_update_firware_pop, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateFirwarePopBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Lookups run in declaration order and the first null breaks out. For example, a missing
    // tvContent leaves id at R.id.tvContent, so tvUpdateStatus is never checked.
    missingId: {
      id = R.id.ll_update_firmware_content;
      LinearLayout llUpdateFirmwareContent = ViewFinder.find(rootView, id);
      if (llUpdateFirmwareContent == null) {
        break missingId;
      }

      id = R.id.progressBarUpdate;
      ProgressBar progressBarUpdate = ViewFinder.find(rootView, id);
      if (progressBarUpdate == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewFinder.find(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvUpdateStatus;
      TextView tvUpdateStatus = ViewFinder.find(rootView, id);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws a ClassCastException.
      return new LayoutUpdateFirwarePopBinding((RelativeLayout) rootView, llUpdateFirmwareContent,
          progressBarUpdate, tvContent, tvUpdateStatus);
    }
    // Only a break gets here. The id is converted to its resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
