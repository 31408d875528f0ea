/*
 * Registers the setting group's 23 activity routes into the atlas map. Each is keyed by its
 * mixed-case path and built with the lower-cased path, group setting, priority -1 and extra
 * -2147483648. Seven routes declare parameter maps that pair names with integer codes; the rest
 * pass null. On every line the group argument matches the /setting/ prefix of the key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalvitro.settingmodule.SettingActivity;
import com.dalvitro.settingmodule.community.CommunityActivity;
import com.dalvitro.settingmodule.device.DeviceDetailActivity;
import com.dalvitro.settingmodule.device.OtherDevicesActivity;
import com.dalvitro.settingmodule.help.FeedBackActivity;
import com.dalvitro.settingmodule.help.FeedBackCenterActivity;
import com.dalvitro.settingmodule.help.HelpActivity;
import com.dalvitro.settingmodule.help.ShowOffActivity;
import com.dalvitro.settingmodule.help.VersionInfoActivity;
import com.dalvitro.settingmodule.imageset.ImageSetActivity;
import com.dalvitro.settingmodule.other.LanguageActivity;
import com.dalvitro.settingmodule.other.OtherSettingActivity;
import com.dalvitro.settingmodule.problem.CommonProblemActivity;
import com.dalvitro.settingmodule.problem.CommonQuestionDetailActivity;
import com.dalvitro.settingmodule.tempset.EnvCorrectActivity;
import com.dalvitro.settingmodule.tempset.TempAlarmActivity;
import com.dalvitro.settingmodule.tempset.TempCorrectActivity;
import com.dalvitro.settingmodule.tempset.TempSetActivity;
import com.dalvitro.settingmodule.tempset.TempUnitActivity;
import com.dalvitro.settingmodule.universal.UniversalActivity;
import com.dalvitro.settingmodule.userinfo.ChangePasswordActivity;
import com.dalvitro.settingmodule.userinfo.ForgetPasswordActivity;
import com.dalvitro.settingmodule.userinfo.SetPasswordActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments in order: route type, target class, lower-cased path, group, parameter map (null
    // when no parameters are declared), priority and extra.
    atlas.put("/setting/ChangePasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePasswordActivity.class, "/setting/changepasswordactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/CommonProblemActivity", RouteMeta.build(RouteType.ACTIVITY, CommonProblemActivity.class, "/setting/commonproblemactivity", "setting", null, -1, -2147483648));
    // Double-brace initialisation builds an anonymous HashMap subclass with one entry, the name
    // common_question_ke paired with code 10. A new map is created on every loadInto call.
    atlas.put("/setting/CommonQuestionDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CommonQuestionDetailActivity.class, "/setting/commonquestiondetailactivity", "setting", new HashMap<String, Integer>() {{put("common_question_ke", 10); }}, -1, -2147483648));
    // show_Url_path carries code 8 here and again on ShowOffActivity, so the name keeps the same
    // code on both routes.
    atlas.put("/setting/CommunityActivity", RouteMeta.build(RouteType.ACTIVITY, CommunityActivity.class, "/setting/communityactivity", "setting", new HashMap<String, Integer>() {{put("show_Url_path", 8); }}, -1, -2147483648));
    // Keys are put in alphabetical order, but each key is distinct, so the order of the puts does
    // not change what the map holds.
    atlas.put("/setting/DeviceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceDetailActivity.class, "/setting/devicedetailactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/EnvCorrectActivity", RouteMeta.build(RouteType.ACTIVITY, EnvCorrectActivity.class, "/setting/envcorrectactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/setting/feedbackactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/ForgetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/setting/forgetpasswordactivity", "setting", null, -1, -2147483648));
    // IS_P2_PRO appears with code 0 on four routes: this one, OtherSettingActivity,
    // SettingActivity and ShowOffActivity.
    atlas.put("/setting/HelpActivity", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/setting/helpactivity", "setting", new HashMap<String, Integer>() {{put("IS_P2_PRO", 0); }}, -1, -2147483648));
    atlas.put("/setting/ImageSetActivity", RouteMeta.build(RouteType.ACTIVITY, ImageSetActivity.class, "/setting/imagesetactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/LanguageActivity", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/setting/languageactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/OtherDevicesActivity", RouteMeta.build(RouteType.ACTIVITY, OtherDevicesActivity.class, "/setting/otherdevicesactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/OtherSettingActivity", RouteMeta.build(RouteType.ACTIVITY, OtherSettingActivity.class, "/setting/othersettingactivity", "setting", new HashMap<String, Integer>() {{put("IS_P2_PRO", 0); }}, -1, -2147483648));
    // The key and path use PAGE_FeedBackCenterActivity while the class is FeedBackCenterActivity,
    // so callers must use the PAGE_ path. The key /setting/FeedBackCenterActivity has no entry in
    // this map.
    atlas.put("/setting/PAGE_FeedBackCenterActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackCenterActivity.class, "/setting/page_feedbackcenteractivity", "setting", null, -1, -2147483648));
    // This route has two parameters, user_email and Forget_code, both with code 8, added in a
    // single initializer block.
    atlas.put("/setting/SetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPasswordActivity.class, "/setting/setpasswordactivity", "setting", new HashMap<String, Integer>() {{put("user_email", 8); put("Forget_code", 8); }}, -1, -2147483648));
    atlas.put("/setting/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/setting/settingactivity", "setting", new HashMap<String, Integer>() {{put("IS_P2_PRO", 0); }}, -1, -2147483648));
    // This is the largest parameter map here, with four names: IS_P2_PRO and IS_P2_D at 0,
    // SHOW_OFF_PAGE at 9 and show_Url_path at 8.
    atlas.put("/setting/ShowOffActivity", RouteMeta.build(RouteType.ACTIVITY, ShowOffActivity.class, "/setting/showoffactivity", "setting", new HashMap<String, Integer>() {{put("IS_P2_PRO", 0); put("SHOW_OFF_PAGE", 9); put("IS_P2_D", 0); put("show_Url_path", 8); }}, -1, -2147483648));
    // The remaining routes, through VersionInfoActivity, declare no parameters.
    atlas.put("/setting/TempAlarmActivity", RouteMeta.build(RouteType.ACTIVITY, TempAlarmActivity.class, "/setting/tempalarmactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/TempCorrectActivity", RouteMeta.build(RouteType.ACTIVITY, TempCorrectActivity.class, "/setting/tempcorrectactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/TempSetActivity", RouteMeta.build(RouteType.ACTIVITY, TempSetActivity.class, "/setting/tempsetactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/TempUnitActivity", RouteMeta.build(RouteType.ACTIVITY, TempUnitActivity.class, "/setting/tempunitactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/UniversalActivity", RouteMeta.build(RouteType.ACTIVITY, UniversalActivity.class, "/setting/universalactivity", "setting", null, -1, -2147483648));
    atlas.put("/setting/VersionInfoActivity", RouteMeta.build(RouteType.ACTIVITY, VersionInfoActivity.class, "/setting/versioninfoactivity", "setting", null, -1, -2147483648));
  }
}
