/*
 * Activity base that forces one locale, the first one in the default album options, onto the JVM
 * default, onto the application resources and onto the context it attaches. onCreate applies the
 * options' theme and orientation and may request seamless rotation, all before the superclass
 * runs. A single loadingDialog field holds at most one loading dialog. showLoadingDialog replaces
 * that holder and dismissLoadingDialog clears it only while its dialog is showing.
 */
package com.elbenex.album.internal.ui.base;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import album.config.AlbumDefaults;
import album.config.AlbumOptions;

import localization.LocaleContextWrapper;

import app.ui2.LoadingDialog;
import app.ui2.LoadingDialogHolder;

import device.CalendarUtils;

public class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    public LoadingDialogHolder loadingDialog;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The locale comes from the shared default options, not from the device. Setting it as the
        // JVM default makes Locale-based formatting elsewhere match it.
        Locale ipLocale = AlbumDefaults.DEFAULT_OPTIONS.configuration.getLocales().get(0);
        Locale.setDefault(ipLocale);
        // Application resources are updated in place only when the incoming context is not itself
        // an Application. This change is shared by every component that reads the application's
        // resources.
        if (!(newBase instanceof Application)) {
            Context appContext = newBase.getApplicationContext();
            if (appContext == null) {
                Log.i(TAG, "updateConfiguration context is null, so return");
            } else {
                Configuration appConfiguration = new Configuration(appContext.getResources().getConfiguration());
                appConfiguration.setLocale(ipLocale);
                appContext.getResources().updateConfiguration(appConfiguration, appContext.getResources().getDisplayMetrics());
            }
        }
        Context localizedContext;
        if (newBase == null) {
            Log.i(TAG, "updateConfiguration context is null, so return");
            localizedContext = newBase;
        } else {
            // The configuration is copied, so the base context's own configuration object is left
            // unchanged. createConfigurationContext returns a separate context that carries the
            // locale.
            Configuration localizedConfiguration = new Configuration(newBase.getResources().getConfiguration());
            localizedConfiguration.setLocale(ipLocale);
            localizedContext = newBase.createConfigurationContext(localizedConfiguration);
        }
        // The wrapper receives the localized context together with the unmodified base
        // configuration.
        Configuration baseConfiguration = newBase.getResources().getConfiguration();
        super.attachBaseContext(new LocaleContextWrapper(localizedContext, baseConfiguration));
    }

    /**
     * Only one loading dialog is tracked. A dialog that is still showing is dismissed and dropped
     * first; a holder whose dialog is not showing is simply replaced.
     */
    public final void showLoadingDialog(Activity version2Activity, String str) {
        LoadingDialogHolder loadingDialogHolder = this.loadingDialog;
        if (loadingDialogHolder != null) {
            Dialog dialog = (LoadingDialog) loadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
        }

        // The holder is built for the activity passed in, which need not be this one.
        LoadingDialogHolder loadingDialogHolder2 = new LoadingDialogHolder(version2Activity);
        loadingDialogHolder2.message = str;
        this.loadingDialog = loadingDialogHolder2;
        Dialog dialog2 = (LoadingDialog) loadingDialogHolder2.dialog;
        // The dialog is shown only if it is not already showing.
        if (dialog2 != null && !dialog2.isShowing()) {
            dialog2.show();
        }
    }
    /**
     * The field is cleared only when its dialog is showing. A holder whose dialog is hidden or
     * null stays in place until showLoadingDialog replaces it.
     */
    public final void dismissLoadingDialog() {
        LoadingDialogHolder loadingDialogHolder = this.loadingDialog;
        if (loadingDialogHolder != null) {
            Dialog dialog = (LoadingDialog) loadingDialogHolder.dialog;
            if (dialog != null && dialog.isShowing()) {
                this.loadingDialog.dismiss();
                this.loadingDialog = null;
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Theme and orientation are set before super.onCreate, so the window and any views created
        // afterwards already use them.
        AlbumOptions mAlbumOptions = AlbumDefaults.DEFAULT_OPTIONS;
        setTheme(mAlbumOptions.themeRes);
        setRequestedOrientation(mAlbumOptions.orientation);
        // Seamless rotation is requested only when CalendarUtils.supportsSeamlessRotation returns
        // true. Otherwise the window keeps its default rotation animation.
        if(CalendarUtils.supportsSeamlessRotation()){
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.rotationAnimation =
                    WindowManager.LayoutParams.ROTATION_ANIMATION_SEAMLESS;
            window.setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
    }

}
