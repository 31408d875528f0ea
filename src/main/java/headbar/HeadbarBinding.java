/*
 * Builds the toolbar binding from a view tree that already exists instead of inflating one. bind
 * looks up five child views by id in a fixed order inside a labeled block, and a null result
 * breaks out early. The id variable still holds the failed lookup's id, so the
 * NullPointerException thrown after the block can name the missing view. The private constructor
 * runs only when all five views are found, and it gives each view to every one of its alias
 * fields.
 */
package headbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.settingmodule.R;

import views.ViewFinder;

/**
 * Binding of the included toolbar (p2_toolbar: back area llForward, title tvTitle, "more" tvMore),
 * under the names its callers use: root/toolbarLayout/headBar for the root, back/backLayout/
 * backView/backButton for llForward, title/titleView/titleText/labelView for tvTitle and
 * help/moreText for tvMore.
 */
public final class HeadbarBinding implements ViewBinding {
  public final RelativeLayout root, toolbarLayout, headBar;
  public final LinearLayout llForward, back, backLayout, backView, backButton;
  public final ImageView imgForward;
  public final TextView tvForwardText;
  public final TextView tvTitle, title, titleView, titleText, labelView;
  public final TextView tvMore, help, moreText;

  /**
   * Chained assignment puts the same object in each alias, so a change made through title is also
   * seen through tvTitle and every other alias of that view.
   */
  private HeadbarBinding(RelativeLayout root, ImageView imgForward, LinearLayout llForward,
      TextView tvForwardText, TextView tvMore, TextView tvTitle) {
    this.root = this.toolbarLayout = this.headBar = root;
    this.llForward = this.back = this.backLayout = this.backView = this.backButton = llForward;
    this.imgForward = imgForward;
    this.tvForwardText = tvForwardText;
    this.tvTitle = this.title = this.titleView = this.titleText = this.labelView = tvTitle;
    this.tvMore = this.help = this.moreText = tvMore;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeadbarBinding bind(@NonNull View rootView) {
    // Declared before the block so the throw below still knows which lookup failed.
    int id;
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
      id = R.id.tvForwardText;
      TextView tvForwardText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvForwardText == null) {
        break missingId;
      }
      id = R.id.tvMore;
      TextView tvMore = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The root itself must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new HeadbarBinding((RelativeLayout) rootView, imgForward, llForward, tvForwardText,
          tvMore, tvTitle);
    }
    // Reached only through a break; getResourceName turns the failed id into its resource name for
    // the message.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
