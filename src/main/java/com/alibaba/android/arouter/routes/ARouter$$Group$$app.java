/*
 * Registers nine routes, six activities and three fragments, into the router's atlas map under
 * their path keys, all in group app. Every entry passes a null parameter map, priority -1 and
 * extra -2147483648, which is Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dalvitro.p2plus.home.HomeActivity;
import com.dalvitro.p2plus.home.HomePageActivity;
import com.dalvitro.p2plus.login.LoginActivity;
import com.dalvitro.p2plus.login.LoginOutActivity;
import com.dalvitro.p2plus.login.RegisterActivity;
import com.dalvitro.p2plus.login.UserInfoActivity;
import com.dalvitro.p2plus.usbstate.UsbLoadErrorFragment;
import com.dalvitro.p2plus.usbstate.UsbLoadingFragment;
import com.dalvitro.p2plus.usbstate.UsbNoDataFragment;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path, while RouteMeta receives the lower-cased form; for
    // example /app/HomeActivity is stored with path /app/homeactivity. Map.put replaces any
    // earlier entry under the same key, so a repeated path would keep only the last registration.
    atlas.put("/app/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/app/homeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/HomePageActivity", RouteMeta.build(RouteType.ACTIVITY, HomePageActivity.class, "/app/homepageactivity", "app", null, -1, -2147483648));
    atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app", null, -1, -2147483648));
    atlas.put("/app/LoginOutActivity", RouteMeta.build(RouteType.ACTIVITY, LoginOutActivity.class, "/app/loginoutactivity", "app", null, -1, -2147483648));
    atlas.put("/app/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/app/registeractivity", "app", null, -1, -2147483648));
    // Fragment routes differ from the activity lines above only in using RouteType.FRAGMENT.
    atlas.put("/app/UsbLoadErrorFragment", RouteMeta.build(RouteType.FRAGMENT, UsbLoadErrorFragment.class, "/app/usbloaderrorfragment", "app", null, -1, -2147483648));
    atlas.put("/app/UsbLoadingFragment", RouteMeta.build(RouteType.FRAGMENT, UsbLoadingFragment.class, "/app/usbloadingfragment", "app", null, -1, -2147483648));
    atlas.put("/app/UsbNoDataFragment", RouteMeta.build(RouteType.FRAGMENT, UsbNoDataFragment.class, "/app/usbnodatafragment", "app", null, -1, -2147483648));
    atlas.put("/app/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/app/userinfoactivity", "app", null, -1, -2147483648));
  }
}
