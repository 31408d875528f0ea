package com.dalvitro.previewmodule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.RouteRegistration;

import java.lang.reflect.Method;

/**
 * The route table as the auto-register plugin gives it on a device: where the application has not
 * registered the roots (the dex scan finds nothing under Robolectric), they are registered here and
 * ARouter picks up its interceptor service again.
 */
final class Routes {
    private Routes() {
    }

    static void ready() throws Exception {
        if (ARouter.getInstance().build("/arouter/service/autowired").navigation() != null) {
            return;
        }
        RouteRegistration.register();
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }
}
