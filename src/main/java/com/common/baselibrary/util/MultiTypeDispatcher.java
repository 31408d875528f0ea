/*
 * One class implements many unrelated callback interfaces, and the int type fixed at construction
 * picks the behaviour of some of them. Only accept, create, the five-argument evaluate and extract
 * switch on type; every other method ignores it and always does the same thing. An instance is
 * therefore meaningful only for the interface and type its creator paired. For example, type 12
 * used as a VersionExtractor returns the target SDK, while the same instance used as a
 * ComponentFactory falls to the default branch and builds a VersionUserAgentPublisher. Most
 * methods just forward their arguments to a static helper and add no state of their own.
 */
package com.common.baselibrary.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;

import app.adapter.FixedCornerSize;
import app.adapter.RelativeCornerSize;
import app.config.ApplicationIdHolder;
import app.udp.RequestSpec;
import app.version.HeartBeatSingleton;
import app.version.LibraryVersion;
import app.version.VersionUserAgentPublisher;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.trackselection.BufferSizeAdaptationBuilder;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.Predicate;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.dalvitro.previewmodule.dual.RxjavaUtil;
import com.elbenex.album.listener.OnImageDetailListener;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Set;

public final class MultiTypeDispatcher implements OnImageDetailListener, BasePlayer.ListenerInvocation, Id3Decoder.FramePredicate, BufferSizeAdaptationBuilder.DynamicFormatFilter, CacheKeyFactory, ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, Deferred.DeferredHandler, ComponentFactory, Consumer, LibraryVersionComponent.VersionExtractor, Predicate, androidx.core.util.Predicate {
    /**
     * Branch selector for the switching methods; because it is final, one instance cannot change
     * its behaviour after construction.
     */
    public final int type;

    public MultiTypeDispatcher(int type) {
        this.type = type;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        // Type 10 goes to the heart-packet handler, and every other type goes to the timer
        // handler, including types meant for other interfaces. Both branches cast obj to Long, so
        // any other argument throws ClassCastException.
        switch (this.type) {
            case 10:
                RxjavaUtil.onHeartPacketTick((Long) obj);
                return;
            default:
                RxjavaUtil.onTimerTick((Long) obj);
                return;
        }
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public CornerSize apply(CornerSize point) {
        // A relative corner size becomes a fixed one built from its size field; any other
        // CornerSize comes back unchanged, and null is returned as null because instanceof is
        // false.
        return point instanceof RelativeCornerSize ? new FixedCornerSize(((RelativeCornerSize) point).size) : point;
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
    public String buildCacheKey(RequestSpec dataSpec) {
        String key = dataSpec.key;
        // With no explicit key, the URI text is used instead, so two specs with the same URI and
        // no key map to the same cache key.
        return key == null ? dataSpec.uri.toString() : key;
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public int countLength(Editable editable) {
        // Null text counts as zero characters instead of throwing.
        return editable == null ? 0 : editable.length();
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        // Type 9 delegates to the installations registrar, type 16 builds a heartbeat component
        // from the container, and any other type builds the user-agent publisher.
        switch (this.type) {
            case 9:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 16: {
                Context context = componentContainer.get(Context.class);
                String applicationId = componentContainer.get(ApplicationIdHolder.class).getApplicationId();
                // setOf collects every registered HeartBeatConsumer, while getProvider hands over
                // a Provider for the publisher rather than an instance.
                Set consumers = componentContainer.setOf(HeartBeatConsumer.class);
                Provider provider = componentContainer.getProvider(UserAgentPublisher.class);
                return new com.google.firebase.heartbeatinfo.a_2(context, applicationId, consumers, provider);
            }
            default: {
                Set libraryVersions = componentContainer.setOf(LibraryVersion.class);
                // Double-checked locking on the shared singleton. The unlocked read skips the lock
                // once an instance exists, and the re-read inside the lock stops two threads from
                // each creating one.
                HeartBeatSingleton heartBeatSingleton = HeartBeatSingleton.instance;
                if (heartBeatSingleton == null) {
                    synchronized (HeartBeatSingleton.class) {
                        heartBeatSingleton = HeartBeatSingleton.instance;
                        if (heartBeatSingleton == null) {
                            heartBeatSingleton = new HeartBeatSingleton(0);
                            HeartBeatSingleton.instance = heartBeatSingleton;
                        }
                    }
                }
                return new VersionUserAgentPublisher(libraryVersions, heartBeatSingleton);
            }
        }
    }

    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        switch (this.type) {
            case 2:
                // Type 2 accepts exactly two four-id patterns. When majorVersion is 2, the fourth
                // id is not compared, so the first three ids alone decide. Any other type rejects
                // every frame.
                return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
            default:
                return false;
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        // Every branch casts obj to Context and returns an empty string rather than null when it
        // cannot get the value.
        switch (this.type) {
            case 12:
                Context applicationContext = ((Context) obj);
                ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
                if (applicationInfo != null) {
                    return String.valueOf(applicationInfo.targetSdkVersion);
                }
                return "";
            case 13:
                Context applicationContext2 = ((Context) obj);
                ApplicationInfo applicationInfo2 = applicationContext2.getApplicationInfo();
                // minSdkVersion is read only on API 24 or newer; older devices, or a null
                // ApplicationInfo, give an empty string.
                if (applicationInfo2 != null && Build.VERSION.SDK_INT >= 24) {
                    return String.valueOf(applicationInfo2.minSdkVersion);
                }
                return "";
            case 14:
                Context applicationContext3 = ((Context) obj);
                int sdkInt = Build.VERSION.SDK_INT;
                // Features are checked in a fixed order: television, watch, automotive, then
                // embedded on API 26 or later only. A device reporting several features gets the
                // first match, and a device reporting none gets an empty string.
                return applicationContext3.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : applicationContext3.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : applicationContext3.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (sdkInt < 26 || !applicationContext3.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
            default:
                Context applicationContext4 = ((Context) obj);
                String installerPackageName = applicationContext4.getPackageManager().getInstallerPackageName(applicationContext4.getPackageName());
                // When the package manager reports no installer, the result is an empty string and
                // the registrar helper is not called.
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        // nothing to do when the deferred dependency becomes available
    }

    @Override // com.google.android.exoplayer2.BasePlayer.ListenerInvocation
    public void invokeListener(Player.EventListener eventListener) {
        // Always reports a position discontinuity with reason code 1, whatever the type.
        eventListener.onPositionDiscontinuity(1);
    }

    @Override // com.google.android.exoplayer2.trackselection.BufferSizeAdaptationBuilder.DynamicFormatFilter
    public boolean isFormatAllowed(Format format, int trackBitrate, boolean isInitialSelection) {
        // The decision comes entirely from the interface's static helper, with the three arguments
        // passed through unchanged.
        return BufferSizeAdaptationBuilder.DynamicFormatFilter.f(format, trackBitrate, isInitialSelection);
    }

    @Override // com.elbenex.album.listener.OnImageDetailListener
    public void onImageDetail(Uri uri, String str) {
        AlbumUtil.logImageDetail(uri, str);
    }

    @Override // androidx.core.util.Predicate
    public boolean test(Object obj) {
        // The result comes from the interface's static helper; type plays no part.
        return androidx.core.util.Predicate.e(obj);
    }

    @Override // com.google.android.exoplayer2.util.Predicate
    public boolean evaluate(Object obj) {
        // obj is cast to String, so any other argument throws ClassCastException before
        // HttpDataSource.a is reached.
        return HttpDataSource.a((String) obj);
    }
}
