/*
 * Single click listener whose action is chosen by mode. Mode 0 removes a picked image from the
 * feedback form. Any other mode forwards a media tap to the adapter's click listener. The meaning
 * of target, item and extra depends on mode.
 */
package feedback.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvitro.settingmodule.help.FeedBackCenterActivity;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.ui.adapter.SimpleAlbumMediaAdapter$OnMediaClickListener;

import java.util.ArrayList;

import adapter.SimpleMediaAdapter;

/**
 * 统一处理各类点击事件
 */
public final class ItemClickHandler
  implements View.OnClickListener
{
  public final int mode;
  /**
   * In mode 0 these are the activity, the image's FrameLayout and its path string; otherwise they
   * are the SimpleMediaAdapter, the Item and its ViewHolder.
   */
  public final Object target;
  public final Object item;
  public final Object extra;
  
  public ItemClickHandler(int paramInt, Object paramTarget, Object paramItem, Object paramExtra)
  {
    mode = paramInt;
    target = paramTarget;
    item = paramItem;
    extra = paramExtra;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    SimpleAlbumMediaAdapter$OnMediaClickListener localOnMediaClickListener;
    switch (mode)
    {
    // Removes both the view and the stored path so the shown thumbnails and the submitted paths
    // stay in step, then re-checks whether the add-picture button should show.
    case 0: 
      FeedBackCenterActivity localActivity = (FeedBackCenterActivity)target;
      ((LinearLayout)localActivity.binding.llImgList).removeView((FrameLayout)item);
      ((ArrayList)localActivity.feedbackInfo.imagePaths).remove((String)extra);
      localActivity.updateAddPicVisibility();
      return;
    default: 
      localOnMediaClickListener = ((SimpleMediaAdapter)target).clickListener;
      // Nothing happens when no listener is set. The position is read at click time, so it
      // reflects any moves since the row was bound.
      if (localOnMediaClickListener != null) {
        localOnMediaClickListener.onMediaClick(null, (Item)item, ((RecyclerView.ViewHolder)extra).getAdapterPosition());
      }
      return;
    }
  }
}
