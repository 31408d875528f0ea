/*
 * Bridges four album callbacks to the feedback screen. Each album event is passed to a static
 * handler on FeedBackCenterActivity, together with the activity stored at construction, so that
 * activity owns all the handling.
 */
package feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.dalvitro.settingmodule.help.FeedBackCenterActivity;
import com.elbenex.album.listener.OnImageDetailRefreshListener;
import com.elbenex.album.listener.OnImageEditListener;
import com.elbenex.album.listener.OnImageReportListener;
import com.elbenex.album.listener.OnRefreshAlbumListener;
import com.elbenex.album.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;

public final class FeedBackAlbumListener
  implements OnSelectedListener, OnImageDetailRefreshListener, OnImageEditListener, OnImageReportListener
{
  public final FeedBackCenterActivity activity;
  
  public FeedBackAlbumListener(FeedBackCenterActivity paramFeedBackCenterActivity)
  {
    activity = paramFeedBackCenterActivity;
  }
  
  @Override
  public void onImageDetailRefresh(Context paramContext, Uri paramUri, String paramString, OnRefreshAlbumListener paramOnRefreshAlbumListener)
  {
    // Only the context, uri and string are passed on; the OnRefreshAlbumListener argument is not
    // forwarded.
    FeedBackCenterActivity.onImageDetail(this.activity, paramContext, paramUri, paramString);
  }
  
  @Override
  public void onImageEdit(ArrayList paramArrayList, String paramString)
  {
    // The list argument is dropped here; only the string reaches the activity.
    FeedBackCenterActivity.onImageEdit(this.activity, paramString);
  }
  
  @Override
  public void onImageReport(ArrayList paramArrayList, String paramString)
  {
    // As with editing, only the string is handed to the activity's report handler.
    FeedBackCenterActivity.onImageReport(this.activity, paramString);
  }
  
  @Override
  public void onSelected(Activity paramActivity, List paramList, List paramList1)
  {
    // Both lists are passed through unchanged, along with the album's calling activity.
    FeedBackCenterActivity.onImagesSelected(this.activity, paramActivity, paramList, paramList1);
  }
}
