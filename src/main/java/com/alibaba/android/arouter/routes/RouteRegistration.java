package com.alibaba.android.arouter.routes;

import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the route roots by name, as ARouter's auto-register plugin does: ARouter finds them by
 * scanning the APK's dex files, which finds nothing where there is no dex (the JVM, Robolectric).
 * Call it before ARouter.init, so that init already sees the library's own services (the
 * interceptor service is looked up once, during init). A root that is not in the build is skipped.
 */
public final class RouteRegistration {
    public static final String[] ROOTS = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$settingmodule",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$previewmodule",
    };

    private RouteRegistration() {
    }

    public static void register() {
        for (String root : ROOTS) {
            try {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName(root).getConstructor().newInstance()).loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
                }
            } catch (Exception e) {
                Log.w("ARouter::", "route root not registered: " + root + " (" + e + ")");
            }
        }
    }
}
