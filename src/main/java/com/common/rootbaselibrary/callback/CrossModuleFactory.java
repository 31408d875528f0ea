/*
 * Finds a CrossModuleService provider through ServiceLoader, returning the first one found, or
 * logging an error and returning null.
 */
package com.common.rootbaselibrary.callback;

import com.blankj.utilcode.util.LogUtils;

import java.util.Iterator;
import java.util.ServiceLoader;

public class CrossModuleFactory {
    public static CrossModuleService getService(){
        // The interface's own class loader is used, so a provider is found only if it is visible
        // to that loader; each call starts a fresh lookup.
        ServiceLoader<CrossModuleService> load =
                ServiceLoader.load(CrossModuleService.class, CrossModuleService.class.getClassLoader());
        Iterator<CrossModuleService> iterator = load.iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        LogUtils.e("CrossModuleFactory getService error");
        return null;
    }

}
