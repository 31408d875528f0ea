/*
 * Keeps the feedback screen's views in public final fields filled once by the constructor: two
 * text inputs, the included headbar binding, the add-picture image, the picture list container,
 * four labels and a MarqueeTextView submit control. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.rootbaselibrary.widget.MarqueeTextView;

import headbar.HeadbarBinding;

/**
 * Binding of activity_feed_back_center (the layout's role of the merged ChangePasswordBinding).
 * etEmailInput is etEmailAddressInput, headbar the included toolbar feedbackToolbar and
 * tvContactEmail the label tevContactEmail.
 */
public final class FeedBackCenterBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final EditText etEmailInput;
  public final EditText etProblemInput;
  public final HeadbarBinding headbar;
  public final ImageView imgAddPic;
  public final LinearLayout llImgList;
  public final TextView tvContactEmail;
  public final TextView tvProblemDescription;
  public final TextView tvProblemLength;
  public final MarqueeTextView tvSubmit;
  public final TextView tvUploadImg;

  /**
   * Assignments only. The email input comes before the problem input, and tvContactEmail,
   * tvProblemDescription and tvProblemLength are adjacent TextViews, so the caller's argument
   * order alone decides which view each field holds.
   */
  public FeedBackCenterBinding(ConstraintLayout rootView, EditText etEmailInput,
      EditText etProblemInput, HeadbarBinding headbar, ImageView imgAddPic, LinearLayout llImgList,
      TextView tvContactEmail, TextView tvProblemDescription, TextView tvProblemLength,
      MarqueeTextView tvSubmit, TextView tvUploadImg) {
    this.rootView = rootView;
    this.etEmailInput = etEmailInput;
    this.etProblemInput = etProblemInput;
    this.headbar = headbar;
    this.imgAddPic = imgAddPic;
    this.llImgList = llImgList;
    this.tvContactEmail = tvContactEmail;
    this.tvProblemDescription = tvProblemDescription;
    this.tvProblemLength = tvProblemLength;
    // tvSubmit keeps its MarqueeTextView type, so callers need no cast to use it.
    this.tvSubmit = tvSubmit;
    this.tvUploadImg = tvUploadImg;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
