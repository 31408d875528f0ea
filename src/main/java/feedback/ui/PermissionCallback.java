/*
 * Handles the result of a permission request for the feedback screen. A grant calls the activity's
 * granted handler. A denial logs both lists and may show a dialog.
 */
package feedback.ui;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.settingmodule.help.FeedBackCenterActivity;

import java.util.List;

public final class PermissionCallback
  implements PermissionUtils.FullCallback
{
  public final PermissionRequester requester;
  
  public PermissionCallback(PermissionRequester paramPermissionRequester)
  {
    this.requester = paramPermissionRequester;
  }
  
  @Override
  public final void onDenied(List<String> paramList1, List<String> paramList2)
  {
    LogUtils.i("deniedForever = " + paramList1.toString() + " denied = " + paramList2.toString());
    // Only permanently denied permissions, the first list, trigger the denied dialog; a plain
    // denial is only logged.
    if (paramList1.size() > 0) {
      DialogUtil.showPermissionDeniedDialog(requester.activity);
    }
  }
  
  @Override
  public final void onGranted(List<String> paramList)
  {
    FeedBackCenterActivity.onPermissionGranted(requester.activity);
  }
}
