/*
 * Registers the usbir group's seven routes into the atlas map: three FRAGMENT targets and four
 * ACTIVITY targets. Each has priority -1, extra -2147483648 and a non-null parameter map. The
 * group name usbir is the key under which the previewmodule root class registers this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalvitro.previewmodule.IJpegAnalysisActivity;
import com.dalvitro.previewmodule.IJpegDetailActivity;
import com.dalvitro.previewmodule.IJpegEditActivity;
import com.dalvitro.previewmodule.ReportPreviewActivity;
import com.dalvitro.previewmodule.dual.DualFragment;
import com.dalvitro.previewmodule.rs001.Rs001IRFragment;
import com.dalvitro.previewmodule.rs300.Rs300IRFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$usbir implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // VIEW_SOURCE carries code 9 on six of the seven routes; only IJpegDetailActivity omits it.
    atlas.put("/usbir/DualFragment", RouteMeta.build(RouteType.FRAGMENT, DualFragment.class, "/usbir/dualfragment", "usbir", new HashMap<String, Integer>() {{put("VIEW_SOURCE", 9); }}, -1, -2147483648));
    // IJPEG_PATH carries code 8 everywhere it appears, which is on each of the four activity
    // routes.
    atlas.put("/usbir/IJpegAnalysisActivity", RouteMeta.build(RouteType.ACTIVITY, IJpegAnalysisActivity.class, "/usbir/ijpeganalysisactivity", "usbir", new HashMap<String, Integer>() {{put("VIEW_SOURCE", 9); put("IJPEG_PATH", 8); }}, -1, -2147483648));
    atlas.put("/usbir/IJpegDetailActivity", RouteMeta.build(RouteType.ACTIVITY, IJpegDetailActivity.class, "/usbir/ijpegdetailactivity", "usbir", new HashMap<String, Integer>() {{put("IJPEG_PATH", 8); }}, -1, -2147483648));
    atlas.put("/usbir/IJpegEditActivity", RouteMeta.build(RouteType.ACTIVITY, IJpegEditActivity.class, "/usbir/ijpegeditactivity", "usbir", new HashMap<String, Integer>() {{put("VIEW_SOURCE", 9); put("IJPEG_PATH", 8); }}, -1, -2147483648));
    // This route has three parameters: analysis_bean and VIEW_SOURCE both at code 9, and
    // IJPEG_PATH at 8.
    atlas.put("/usbir/ReportPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, ReportPreviewActivity.class, "/usbir/reportpreviewactivity", "usbir", new HashMap<String, Integer>() {{put("analysis_bean", 9); put("VIEW_SOURCE", 9); put("IJPEG_PATH", 8); }}, -1, -2147483648));
    // Each of the three fragment routes, DualFragment included, declares only VIEW_SOURCE.
    atlas.put("/usbir/Rs001IRFragment", RouteMeta.build(RouteType.FRAGMENT, Rs001IRFragment.class, "/usbir/rs001irfragment", "usbir", new HashMap<String, Integer>() {{put("VIEW_SOURCE", 9); }}, -1, -2147483648));
    atlas.put("/usbir/Rs300IRFragment", RouteMeta.build(RouteType.FRAGMENT, Rs300IRFragment.class, "/usbir/rs300irfragment", "usbir", new HashMap<String, Integer>() {{put("VIEW_SOURCE", 9); }}, -1, -2147483648));
  }
}
