/*
 * Binds the views of the dialog_temp_operate_setting layout to typed fields, so dialog code can
 * reach them without doing its own lookups. A caller gets an instance either from inflate, which
 * builds the layout and then hands its root to bind, or by calling bind directly on a view already
 * inflated from that layout. bind checks twenty-four child IDs in a fixed order. It either returns
 * a binding with every field set or throws, so a returned object never holds a null view. All
 * fields are final and public, and nothing here changes them after construction.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;
import com.kyleduo.switchbutton.SwitchButton;

import views.ViewFinder;

public final class DialogTempOperateSettingBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it is given to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView rather than EditText, so this and the other edit*Value fields expose only
   * TextView methods; editTitle is the only EditText in the binding.
   */
  @NonNull
  public final TextView editCorrDistanceValue;

  @NonNull
  public final TextView editCorrRadiationValue;

  @NonNull
  public final TextView editCorrTempValue;

  @NonNull
  public final TextView editHighTempValue;

  @NonNull
  public final TextView editLowTempValue;

  @NonNull
  public final EditText editTitle;

  @NonNull
  public final RelativeLayout rlCorrDistance;

  @NonNull
  public final RelativeLayout rlCorrRadiation;

  @NonNull
  public final RelativeLayout rlCorrTemp;

  @NonNull
  public final RelativeLayout rlHighTemp;

  @NonNull
  public final RelativeLayout rlHighTempAlert;

  @NonNull
  public final RelativeLayout rlLowTemp;

  @NonNull
  public final RelativeLayout rlLowTempAlert;

  /**
   * The element with this ID must be a SwitchButton or a subclass of it for bind to hold it in
   * this field; the same applies to sbLowTempAlert.
   */
  @NonNull
  public final SwitchButton sbHighTempAlert;

  @NonNull
  public final SwitchButton sbLowTempAlert;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCorrDistance;

  @NonNull
  public final TextView tvCorrRadiation;

  @NonNull
  public final TextView tvCorrTemp;

  @NonNull
  public final TextView tvHighTemp;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLowTemp;

  private DialogTempOperateSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editCorrDistanceValue, @NonNull TextView editCorrRadiationValue,
      @NonNull TextView editCorrTempValue, @NonNull TextView editHighTempValue,
      @NonNull TextView editLowTempValue, @NonNull EditText editTitle,
      @NonNull RelativeLayout rlCorrDistance, @NonNull RelativeLayout rlCorrRadiation,
      @NonNull RelativeLayout rlCorrTemp, @NonNull RelativeLayout rlHighTemp,
      @NonNull RelativeLayout rlHighTempAlert, @NonNull RelativeLayout rlLowTemp,
      @NonNull RelativeLayout rlLowTempAlert, @NonNull SwitchButton sbHighTempAlert,
      @NonNull SwitchButton sbLowTempAlert, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvCorrDistance,
      @NonNull TextView tvCorrRadiation, @NonNull TextView tvCorrTemp, @NonNull TextView tvHighTemp,
      @NonNull TextView tvLabel, @NonNull TextView tvLowTemp) {
    // Stores each view as given, with no checks of its own; it relies on bind having verified
    // every argument.
    this.rootView = rootView;
    this.editCorrDistanceValue = editCorrDistanceValue;
    this.editCorrRadiationValue = editCorrRadiationValue;
    this.editCorrTempValue = editCorrTempValue;
    this.editHighTempValue = editHighTempValue;
    this.editLowTempValue = editLowTempValue;
    this.editTitle = editTitle;
    this.rlCorrDistance = rlCorrDistance;
    this.rlCorrRadiation = rlCorrRadiation;
    this.rlCorrTemp = rlCorrTemp;
    this.rlHighTemp = rlHighTemp;
    this.rlHighTempAlert = rlHighTempAlert;
    this.rlLowTemp = rlLowTemp;
    this.rlLowTempAlert = rlLowTempAlert;
    this.sbHighTempAlert = sbHighTempAlert;
    this.sbLowTempAlert = sbLowTempAlert;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvCorrDistance = tvCorrDistance;
    this.tvCorrRadiation = tvCorrRadiation;
    this.tvCorrTemp = tvCorrTemp;
    this.tvHighTemp = tvHighTemp;
    this.tvLabel = tvLabel;
    this.tvLowTemp = tvLowTemp;
  }

  /**
   * Returns the very view that bind received, so like any view it can have only one parent at a
   * time.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempOperateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout params from a parent and
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempOperateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root,
    // which is what bind expects. When parent is non-null, it still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.dialog_temp_operate_setting, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogTempOperateSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, and control falls to the error path below. Reaching the return means all twenty-four
    // lookups succeeded.
    missingId: {
      // The order of these lookups decides which ID is reported. If both edit_corr_distance_value
      // and tv_low_temp are absent, only edit_corr_distance_value appears in the message.
      id = R.id.edit_corr_distance_value;
      TextView editCorrDistanceValue = ViewFinder.findChildViewById(rootView, id);
      if (editCorrDistanceValue == null) {
        break missingId;
      }

      id = R.id.edit_corr_radiation_value;
      TextView editCorrRadiationValue = ViewFinder.findChildViewById(rootView, id);
      if (editCorrRadiationValue == null) {
        break missingId;
      }

      id = R.id.edit_corr_temp_value;
      TextView editCorrTempValue = ViewFinder.findChildViewById(rootView, id);
      if (editCorrTempValue == null) {
        break missingId;
      }

      id = R.id.edit_high_temp_value;
      TextView editHighTempValue = ViewFinder.findChildViewById(rootView, id);
      if (editHighTempValue == null) {
        break missingId;
      }

      id = R.id.edit_low_temp_value;
      TextView editLowTempValue = ViewFinder.findChildViewById(rootView, id);
      if (editLowTempValue == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = ViewFinder.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.rl_corr_distance;
      RelativeLayout rlCorrDistance = ViewFinder.findChildViewById(rootView, id);
      if (rlCorrDistance == null) {
        break missingId;
      }

      id = R.id.rl_corr_radiation;
      RelativeLayout rlCorrRadiation = ViewFinder.findChildViewById(rootView, id);
      if (rlCorrRadiation == null) {
        break missingId;
      }

      id = R.id.rl_corr_temp;
      RelativeLayout rlCorrTemp = ViewFinder.findChildViewById(rootView, id);
      if (rlCorrTemp == null) {
        break missingId;
      }

      id = R.id.rl_high_temp;
      RelativeLayout rlHighTemp = ViewFinder.findChildViewById(rootView, id);
      if (rlHighTemp == null) {
        break missingId;
      }

      // This ID is written in camelCase, unlike the underscore IDs around it, so the layout must
      // declare exactly rlHighTempAlert; rlLowTempAlert and the two sb IDs follow the same form.
      id = R.id.rlHighTempAlert;
      RelativeLayout rlHighTempAlert = ViewFinder.findChildViewById(rootView, id);
      if (rlHighTempAlert == null) {
        break missingId;
      }

      id = R.id.rl_low_temp;
      RelativeLayout rlLowTemp = ViewFinder.findChildViewById(rootView, id);
      if (rlLowTemp == null) {
        break missingId;
      }

      id = R.id.rlLowTempAlert;
      RelativeLayout rlLowTempAlert = ViewFinder.findChildViewById(rootView, id);
      if (rlLowTempAlert == null) {
        break missingId;
      }

      id = R.id.sbHighTempAlert;
      SwitchButton sbHighTempAlert = ViewFinder.findChildViewById(rootView, id);
      if (sbHighTempAlert == null) {
        break missingId;
      }

      id = R.id.sbLowTempAlert;
      SwitchButton sbLowTempAlert = ViewFinder.findChildViewById(rootView, id);
      if (sbLowTempAlert == null) {
        break missingId;
      }

      // R.id.tv_cancel is the same constant used by the other dialog bindings here; bind keeps
      // them apart only by searching under this root.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewFinder.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewFinder.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewFinder.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_corr_distance;
      TextView tvCorrDistance = ViewFinder.findChildViewById(rootView, id);
      if (tvCorrDistance == null) {
        break missingId;
      }

      id = R.id.tv_corr_radiation;
      TextView tvCorrRadiation = ViewFinder.findChildViewById(rootView, id);
      if (tvCorrRadiation == null) {
        break missingId;
      }

      id = R.id.tv_corr_temp;
      TextView tvCorrTemp = ViewFinder.findChildViewById(rootView, id);
      if (tvCorrTemp == null) {
        break missingId;
      }

      id = R.id.tv_high_temp;
      TextView tvHighTemp = ViewFinder.findChildViewById(rootView, id);
      if (tvHighTemp == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewFinder.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_low_temp;
      TextView tvLowTemp = ViewFinder.findChildViewById(rootView, id);
      if (tvLowTemp == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it is never checked by ID. A root that is not a
      // LinearLayout fails here with ClassCastException instead of taking the missing-view path.
      return new DialogTempOperateSettingBinding((LinearLayout) rootView, editCorrDistanceValue,
          editCorrRadiationValue, editCorrTempValue, editHighTempValue, editLowTempValue, editTitle,
          rlCorrDistance, rlCorrRadiation, rlCorrTemp, rlHighTemp, rlHighTempAlert, rlLowTemp,
          rlLowTempAlert, sbHighTempAlert, sbLowTempAlert, tvCancel, tvConfirm, tvContent,
          tvCorrDistance, tvCorrRadiation, tvCorrTemp, tvHighTemp, tvLabel, tvLowTemp);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that wants to handle a missing view has to catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
