/*
 * Helpers for drawables and outlines. One method stacks a second drawable centred over a first and
 * caps its size to the first's bounds. One mutates a drawable before tinting, one adds the checked
 * state to a state array, and one applies a path to an Outline according to the platform level.
 * All methods are static and share no state.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import java.util.Arrays;

import androidx.core.graphics.drawable.DrawableCompat;

public abstract class DrawableUtils {

  /**
   * 将 back 作为第二层居中叠放在 front 之上。宽高为 -1 时取 Drawable 的固有尺寸，
   * 超出 front 的尺寸时按比例缩小
   */
  public static Drawable layerWithSize(Drawable front, Drawable back, int width, int height) {
    // A missing layer leaves nothing to stack, so the other drawable is returned as it is; if both
    // are null, null is returned.
    if (front == null) {
      return back;
    }
    if (back == null) {
      return front;
    }
    // For -1, back's intrinsic width is used, falling back to front's when back reports none;
    // height below follows the same rule.
    if (width == -1) {
      width = back.getIntrinsicWidth() == -1 ? front.getIntrinsicWidth() : back.getIntrinsicWidth();
    }
    if (height == -1) {
      height = back.getIntrinsicHeight() == -1 ? front.getIntrinsicHeight() : back.getIntrinsicHeight();
    }
    // Shrinking keeps back's aspect ratio and pins the tighter side to front. Example: front
    // 100x100 and back 200x100 give ratio 2 against 1, so width becomes 100 and height 100 / 2 =
    // 50.
    if (width > front.getIntrinsicWidth() || height > front.getIntrinsicHeight()) {
      float ratio = width / (height * 1f);
      float outsideRatio = front.getIntrinsicWidth() / (front.getIntrinsicHeight() * 1f);
      if (ratio >= outsideRatio) {
        width = front.getIntrinsicWidth();
        height = (int) (width / ratio);
      } else {
        height = front.getIntrinsicHeight();
        width = (int) (height * ratio);
      }
    }
    // back is layer index 1, which the size and gravity calls below address.
    LayerDrawable drawable = new LayerDrawable(new Drawable[]{front, back});
    drawable.setLayerSize(1, width, height);
    drawable.setLayerGravity(1, Gravity.CENTER);
    return drawable;
  }

  /**
   * tint 不为空时返回 mutate 后的 Drawable，tintMode 不为空时再设置 TintMode
   */
  public static Drawable tint(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
    // The drawable is mutated only when a tint is given, so its shared constant state is not
    // altered. With a null tint or drawable, the input comes back unchanged.
    if (drawable != null && tint != null) {
      drawable = drawable.mutate();
      if (tintMode != null) {
        DrawableCompat.setTintMode(drawable, tintMode);
      }
    }
    return drawable;
  }

  /**
   * 返回包含 state_checked 的状态数组：已包含则原样返回，否则填入第一个空位或追加到末尾
   */
  public static int[] withCheckedState(int[] stateSet) {
    // The scan stops at the first checked entry, which leaves the array untouched. It also stops
    // at the first 0, which is overwritten in a clone so the caller's array is not changed.
    int index = 0;
    int count = stateSet.length;
    while (index < count) {
      int state = stateSet[index];
      if (state == android.R.attr.state_checked) {
        break;
      }
      if (state == 0) {
        stateSet = stateSet.clone();
        stateSet[index] = android.R.attr.state_checked;
        break;
      }
      index++;
    }
    // index reaches the length only when neither a checked entry nor a 0 was found, e.g. {a, b}
    // becomes {a, b, state_checked}.
    if (index == stateSet.length) {
      stateSet = Arrays.copyOf(stateSet, stateSet.length + 1);
      stateSet[stateSet.length - 1] = android.R.attr.state_checked;
    }
    return stateSet;
  }


  /**
   *  按 SDK 版本为 Outline 设置 Path，低版本只接受凸路径
   */
  public static void setOutlinePath(Outline outline, Path path) {
    // From R on, any path is accepted. On Q, a non-convex path makes setConvexPath throw; the
    // exception is swallowed and the outline keeps its previous shape. Below Q, the path is
    // applied only if it is convex.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      outline.setPath(path);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      try {
        outline.setConvexPath(path);
      } catch (IllegalArgumentException ignored) {
      }
    } else if (path.isConvex()) {
      outline.setConvexPath(path);
    }
  }
}
