/*
 * Supplies the entries of a horizontal picker, one preview view per ValriRelItem. Each view holds
 * a PseudoTextureView fed the frame data, sizes and flags given to the constructor, so views
 * differ only in the item's color mode and label. preView and initView draw an entry in gray and
 * selectView draws it in white, and all three rotate the label by rotation. lifecycleSupplier and
 * rotation are set from outside and take effect on the next view built or styled.
 */
package app.valrirel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.common.baselibrary.widget.HorizontalScrollPickView;
import com.common.rootbaselibrary.global.ViewSource;
import com.common.rootbaselibrary.widget.MyViewOutlineProvider;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.dalvitro.previewmodule.pseudo.PseudoTextureView;
import com.elbenex.album.global.LoadViewState;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class ValriRelAdapter extends HorizontalScrollPickView.PickAdapter {
    public final Context context;
    public final LoadViewState loadViewState;
    public final ViewSource viewSource;
    public final ArrayList items;
    public final byte[] palette;
    public final int width;
    public final int height;
    public final boolean mirrored;
    public final String filePath;
    /**
     * Optional; when it is set and returns a non-null Lifecycle, each new texture view is added to
     * it as an observer.
     */
    public Supplier lifecycleSupplier;
    /**
     * Label rotation in degrees; 0, 90, 180 and 270 each get their own gravity, while other values
     * only rotate the label.
     */
    public int rotation = 0;

    public ValriRelAdapter(Context context, ViewSource viewSource, LoadViewState loadViewState, ArrayList items, byte[] palette, int width, int height, boolean mirrored, String filePath) {
        this.context = context;
        this.viewSource = viewSource;
        this.loadViewState = loadViewState;
        this.items = items;
        this.palette = palette;
        this.width = width;
        this.height = height;
        this.mirrored = mirrored;
        this.filePath = filePath;
    }

    @Override
    public final int getCount() {
        // A null item list counts as empty, so the picker shows no entries.
        return this.items == null?0:this.items.size();
    }

    @Override
    public final View getPositionView(int position, ViewGroup parent, LayoutInflater inflater) {
        Context context = this.context;
        View view = LayoutInflater.from(context).inflate(com.dalvitro.previewmodule.R.layout.item_pseudo_color, parent, false);
        // position has to lie within items, or ArrayList.get throws IndexOutOfBoundsException.
        ValriRelItem item = (ValriRelItem)this.items.get(position);
        PseudoTextureView textureView = (PseudoTextureView)view.findViewById(com.dalvitro.previewmodule.R.id.asyncSurfaceView);
        if(this.lifecycleSupplier != null && this.lifecycleSupplier.get() != null) {
            ((Lifecycle)this.lifecycleSupplier.get()).addObserver(textureView);
        }

        ((TextView)view.findViewById(com.dalvitro.previewmodule.R.id.tvName)).setText(item.label);
        textureView.viewSource = this.viewSource;
        textureView.loadViewState = this.loadViewState;
        textureView.rawBuffer = this.palette;
        // Width and height are swapped into the texture view, so the buffers below use the swapped
        // pair, while imageRes keeps the unswapped values.
        textureView.height = this.width;
        textureView.width = this.height;
        textureView.forceRight90 = this.mirrored;
        textureView.rotateDegree = this.filePath;
        // New buffers are made for every view: at 256 by 192, the two four-bytes-per-pixel buffers
        // take 196,608 bytes each and the gray one takes 49,152.
        textureView.rotatedBuffer = new byte[4 * textureView.width * textureView.height];
        textureView.argbBuffer = new byte[4 * textureView.width * textureView.height];
        textureView.grayBuffer = new byte[textureView.width * textureView.height];
        LibIRProcess.ImageRes_t imageRes = new LibIRProcess.ImageRes_t();
        textureView.imageRes = imageRes;
        // The char cast keeps only the low 16 bits, so a size above 65535 would wrap.
        imageRes.width = (char)this.width;
        imageRes.height = (char)this.height;
        textureView.setColorMode(item.colorType);
        // Clips the preview to an outline built from the pseudo_item_radius dimension in pixels.
        textureView.setOutlineProvider(new MyViewOutlineProvider(context.getResources().getDimensionPixelSize(com.tm.p2s.R.dimen.pseudo_item_radius)));
        textureView.setClipToOutline(true);
        return view;
    }

    @Override
    public final void preView(View view) {
        TextView nameView = (TextView)view.findViewById(com.dalvitro.previewmodule.R.id.tvName);
        nameView.setTextColor(this.context.getColor(com.gartelor.reslibrary.R.color.gray));
        nameView.setRotation((float)this.rotation);
        // initView below repeats this styling exactly, and selectView changes only the text color
        // and the background.
        if(this.rotation == 0) {
            nameView.setGravity(81);
        } else if(this.rotation == 180) {
            nameView.setGravity(49);
        }else if(this.rotation == 90) {
            nameView.setGravity(8388629);
        }else if(this.rotation == 270) {
            nameView.setGravity(8388627);
        }

        view.findViewById(com.dalvitro.previewmodule.R.id.llValriRel).setBackgroundResource(com.gartelor.reslibrary.R.drawable.pseudo_color_gray_radius);
    }

    @Override
    public final void initView(View view) {
        TextView nameView = (TextView)view.findViewById(com.dalvitro.previewmodule.R.id.tvName);
        nameView.setTextColor(this.context.getColor(com.gartelor.reslibrary.R.color.gray));
        nameView.setRotation((float)this.rotation);
        if(this.rotation == 0) {
            nameView.setGravity(81);
        } else if(this.rotation == 180) {
            nameView.setGravity(49);
        }else if(this.rotation == 90) {
            nameView.setGravity(8388629);
        }else if(this.rotation == 270) {
           nameView.setGravity(8388627);
        }

        view.findViewById(com.dalvitro.previewmodule.R.id.llValriRel).setBackgroundResource(com.gartelor.reslibrary.R.drawable.pseudo_color_gray_radius);
    }



    /**
     * Same steps as preView, but with white text and the white rounded background in place of
     * gray.
     */
    @Override
    public final void selectView(View view) {
        TextView nameView = (TextView)view.findViewById(com.dalvitro.previewmodule.R.id.tvName);
        nameView.setTextColor(this.context.getColor(com.gartelor.reslibrary.R.color.white));
        nameView.setRotation((float)this.rotation);
        if(this.rotation == 0) {
            nameView.setGravity(81);
        } else if(this.rotation == 180) {
            nameView.setGravity(49);
        }else if(this.rotation == 90) {
            nameView.setGravity(8388629);
        }else if(this.rotation == 270) {
            nameView.setGravity(8388627);
        }
        view.findViewById(com.dalvitro.previewmodule.R.id.llValriRel).setBackgroundResource(com.gartelor.reslibrary.R.drawable.pseudo_color_white_radius);
    }
}
