/*
 * Holds the live preview screen's root ConstraintLayout and sixty child views, each passed to the
 * constructor and kept in a public final field for the fragment to read directly. Nothing here
 * inflates, searches or checks the views, so the binding is only as correct as the arguments it
 * receives. The two picture views, cameraView and dualCameraView, are held at the same time
 * together with temperatureView and transformableView, so each reference is set whichever picture
 * the fragment shows.
 */
package databinding;

import android.view.TextureView;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.baselibrary.widget.DragView;
import com.common.baselibrary.widget.TemProgressbar;
import com.common.rootbaselibrary.widget.CheckableImageView;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.common.rootbaselibrary.widget.PenSizeCircleView;
import com.dalvitro.previewmodule.SensorSurfaceView;
import com.dalvitro.previewmodule.TemperatureView;
import com.dalvitro.previewmodule.dual.DualSurfaceView;
import com.dalvitro.previewmodule.dual.TransformableView;
import com.flyco.roundview.RoundFrameLayout;

/**
 * Binding of R.layout.fragment_usbir, the live IR preview: the picture (cameraView, or
 * dualCameraView for the dual camera) under the measuring overlay (temperatureView), the top bar,
 * the five bottom tabs and their panel container, and the photo and video controls.
 * UsbIRFragment looks the views up itself and calls the constructor.
 */
public final class FragmentUsbirBinding implements ViewBinding {
    /**
     * The outermost view of the layout, returned by getRoot; the constraint field below is a
     * separate ConstraintLayout, not this root.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout bottomNav;
    @NonNull
    public final DragView cameraDragView;
    @NonNull
    public final SensorSurfaceView cameraView;
    /**
     * A standard Android Chronometer counts up from the base time set on it once started, so what
     * it shows depends on when setBase and start are called.
     */
    @NonNull
    public final Chronometer chronometer;
    @NonNull
    public final ConstraintLayout constraint;
    @NonNull
    public final FragmentContainerView container;
    /**
     * Both picture views stay referenced even when only one is in use, so a non-null field says
     * nothing about which camera mode is active.
     */
    @NonNull
    public final DualSurfaceView dualCameraView;
    /**
     * Despite its name, handScollView is a TextureView, not a scroll container.
     */
    @NonNull
    public final TextureView handScollView;
    @NonNull
    public final CheckableImageView imgCamera;
    @NonNull
    public final CheckableImageView imgFakeColor;
    /**
     * imgMnn is a plain ImageView, unlike the five CheckableImageView img fields around it.
     */
    @NonNull
    public final ImageView imgMnn;
    @NonNull
    public final CheckableImageView imgPictureInPicture;
    @NonNull
    public final CheckableImageView imgPictureSetting;
    @NonNull
    public final CheckableImageView imgPro;
    @NonNull
    public final ImageView ivBiaoChi;
    @NonNull
    public final ImageView ivCenter;
    @NonNull
    public final ImageView ivDrag;
    @NonNull
    public final ImageView ivManFFC;
    @NonNull
    public final ImageView ivPhotoTake;
    @NonNull
    public final ImageView ivScaleCamera;
    @NonNull
    public final ImageView ivShutter;
    @NonNull
    public final ImageView ivTakePhotoAlbum;
    @NonNull
    public final ImageView ivVideoOffAlbum;
    @NonNull
    public final ImageView ivVideoOffTake;
    @NonNull
    public final ImageView ivVideoOnTake;
    @NonNull
    public final ImageView ivXuan;
    @NonNull
    public final LinearLayout lelVideoTiming;
    @NonNull
    public final LinearLayout llBiaoChi;
    @NonNull
    public final LinearLayout llErase;
    @NonNull
    public final LinearLayout llJia;
    @NonNull
    public final LinearLayout llKuang;
    @NonNull
    public final LinearLayout llPhotoAlbum;
    @NonNull
    public final LinearLayout llPhotoModel;
    /**
     * llProgress is declared as TemProgressbar, not LinearLayout, so go by the declared type
     * rather than the ll prefix.
     */
    @NonNull
    public final TemProgressbar llProgress;
    @NonNull
    public final LinearLayout llStateSwitch;
    @NonNull
    public final LinearLayout llTakePhoto;
    @NonNull
    public final LinearLayout llTakeVideoOff;
    @NonNull
    public final LinearLayout llTakeVideoOn;
    /**
     * llTopMenu is a RelativeLayout and rlPickMenuView is a LinearLayout, so in neither case does
     * the prefix match the field's type.
     */
    @NonNull
    public final RelativeLayout llTopMenu;
    @NonNull
    public final LinearLayout llVideoOffAlbum;
    @NonNull
    public final LinearLayout llVideoOffModel;
    @NonNull
    public final LinearLayout llVideoOnCapture;
    @NonNull
    public final LinearLayout llVideoOnModel;
    @NonNull
    public final LinearLayout llXian;
    /**
     * A Lottie LottieAnimationView plays the animation loaded into it once playAnimation is
     * called.
     */
    @NonNull
    public final LottieAnimationView ltGift;
    @NonNull
    public final PenSizeCircleView penSizeCircleView;
    /**
     * rlMainView, rlMiddleView and rlValriRelPick are RelativeLayouts; roundFr is a
     * RoundFrameLayout from the flyco roundview library.
     */
    @NonNull
    public final RelativeLayout rlMainView;
    @NonNull
    public final RelativeLayout rlMiddleView;
    @NonNull
    public final LinearLayout rlPickMenuView;
    @NonNull
    public final RelativeLayout rlValriRelPick;
    @NonNull
    public final RoundFrameLayout roundFr;
    @NonNull
    public final ImageView stIrBack;
    @NonNull
    public final TemperatureView temperatureView;
    @NonNull
    public final TransformableView transformableView;
    @NonNull
    public final MarqueeTextView tvBiaoChi;
    @NonNull
    public final MarqueeTextView tvCurrentGainStatus;
    /**
     * tvScale1 to tvScale4 are four separate TextViews with no array or list over them, so code
     * that updates all of them must name each field.
     */
    @NonNull
    public final TextView tvScale1;
    @NonNull
    public final TextView tvScale2;
    @NonNull
    public final TextView tvScale3;
    @NonNull
    public final TextView tvScale4;

    public FragmentUsbirBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomNav,
            @NonNull DragView cameraDragView,
            @NonNull SensorSurfaceView cameraView,
            @NonNull Chronometer chronometer,
            @NonNull ConstraintLayout constraint,
            @NonNull FragmentContainerView container,
            @NonNull DualSurfaceView dualCameraView,
            @NonNull TextureView handScollView,
            @NonNull CheckableImageView imgCamera,
            @NonNull CheckableImageView imgFakeColor,
            @NonNull ImageView imgMnn,
            @NonNull CheckableImageView imgPictureInPicture,
            @NonNull CheckableImageView imgPictureSetting,
            @NonNull CheckableImageView imgPro,
            @NonNull ImageView ivBiaoChi,
            @NonNull ImageView ivCenter,
            @NonNull ImageView ivDrag,
            @NonNull ImageView ivManFFC,
            @NonNull ImageView ivPhotoTake,
            @NonNull ImageView ivScaleCamera,
            @NonNull ImageView ivShutter,
            @NonNull ImageView ivTakePhotoAlbum,
            @NonNull ImageView ivVideoOffAlbum,
            @NonNull ImageView ivVideoOffTake,
            @NonNull ImageView ivVideoOnTake,
            @NonNull ImageView ivXuan,
            @NonNull LinearLayout lelVideoTiming,
            @NonNull LinearLayout llBiaoChi,
            @NonNull LinearLayout llErase,
            @NonNull LinearLayout llJia,
            @NonNull LinearLayout llKuang,
            @NonNull LinearLayout llPhotoAlbum,
            @NonNull LinearLayout llPhotoModel,
            @NonNull TemProgressbar llProgress,
            @NonNull LinearLayout llStateSwitch,
            @NonNull LinearLayout llTakePhoto,
            @NonNull LinearLayout llTakeVideoOff,
            @NonNull LinearLayout llTakeVideoOn,
            @NonNull RelativeLayout llTopMenu,
            @NonNull LinearLayout llVideoOffAlbum,
            @NonNull LinearLayout llVideoOffModel,
            @NonNull LinearLayout llVideoOnCapture,
            @NonNull LinearLayout llVideoOnModel,
            @NonNull LinearLayout llXian,
            @NonNull LottieAnimationView ltGift,
            @NonNull PenSizeCircleView penSizeCircleView,
            @NonNull RelativeLayout rlMainView,
            @NonNull RelativeLayout rlMiddleView,
            @NonNull LinearLayout rlPickMenuView,
            @NonNull RelativeLayout rlValriRelPick,
            @NonNull RoundFrameLayout roundFr,
            @NonNull ImageView stIrBack,
            @NonNull TemperatureView temperatureView,
            @NonNull TransformableView transformableView,
            @NonNull MarqueeTextView tvBiaoChi,
            @NonNull MarqueeTextView tvCurrentGainStatus,
            @NonNull TextView tvScale1,
            @NonNull TextView tvScale2,
            @NonNull TextView tvScale3,
            @NonNull TextView tvScale4) {
        // Assignments mirror the parameter list one for one. Adding a view means a new field, a
        // new parameter in its alphabetical slot, a new line here and a matching argument at every
        // caller.
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.cameraDragView = cameraDragView;
        this.cameraView = cameraView;
        this.chronometer = chronometer;
        this.constraint = constraint;
        this.container = container;
        this.dualCameraView = dualCameraView;
        this.handScollView = handScollView;
        this.imgCamera = imgCamera;
        this.imgFakeColor = imgFakeColor;
        this.imgMnn = imgMnn;
        this.imgPictureInPicture = imgPictureInPicture;
        this.imgPictureSetting = imgPictureSetting;
        this.imgPro = imgPro;
        this.ivBiaoChi = ivBiaoChi;
        this.ivCenter = ivCenter;
        this.ivDrag = ivDrag;
        this.ivManFFC = ivManFFC;
        this.ivPhotoTake = ivPhotoTake;
        this.ivScaleCamera = ivScaleCamera;
        this.ivShutter = ivShutter;
        this.ivTakePhotoAlbum = ivTakePhotoAlbum;
        this.ivVideoOffAlbum = ivVideoOffAlbum;
        this.ivVideoOffTake = ivVideoOffTake;
        this.ivVideoOnTake = ivVideoOnTake;
        this.ivXuan = ivXuan;
        this.lelVideoTiming = lelVideoTiming;
        this.llBiaoChi = llBiaoChi;
        this.llErase = llErase;
        this.llJia = llJia;
        this.llKuang = llKuang;
        this.llPhotoAlbum = llPhotoAlbum;
        this.llPhotoModel = llPhotoModel;
        this.llProgress = llProgress;
        this.llStateSwitch = llStateSwitch;
        this.llTakePhoto = llTakePhoto;
        this.llTakeVideoOff = llTakeVideoOff;
        this.llTakeVideoOn = llTakeVideoOn;
        this.llTopMenu = llTopMenu;
        this.llVideoOffAlbum = llVideoOffAlbum;
        this.llVideoOffModel = llVideoOffModel;
        this.llVideoOnCapture = llVideoOnCapture;
        this.llVideoOnModel = llVideoOnModel;
        this.llXian = llXian;
        this.ltGift = ltGift;
        this.penSizeCircleView = penSizeCircleView;
        this.rlMainView = rlMainView;
        this.rlMiddleView = rlMiddleView;
        this.rlPickMenuView = rlPickMenuView;
        this.rlValriRelPick = rlValriRelPick;
        this.roundFr = roundFr;
        this.stIrBack = stIrBack;
        this.temperatureView = temperatureView;
        this.transformableView = transformableView;
        this.tvBiaoChi = tvBiaoChi;
        this.tvCurrentGainStatus = tvCurrentGainStatus;
        this.tvScale1 = tvScale1;
        this.tvScale2 = tvScale2;
        this.tvScale3 = tvScale3;
        this.tvScale4 = tvScale4;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
