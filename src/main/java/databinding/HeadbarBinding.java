package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.activity_ijpeg_detail (the IJPEG detail screen): file name with its rename
 * button, the picture and the size/time/place text. IJpegDetailActivity looks the views up itself.
 */
public final class HeadbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView etFileName;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvFileDetail;

    public HeadbarBinding(@NonNull LinearLayout rootView, @NonNull TextView etFileName, @NonNull ImageView ivEdit,
                          @NonNull ImageView ivImage, @NonNull TextView tvFileDetail) {
        this.rootView = rootView;
        this.etFileName = etFileName;
        this.ivEdit = ivEdit;
        this.ivImage = ivImage;
        this.tvFileDetail = tvFileDetail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
