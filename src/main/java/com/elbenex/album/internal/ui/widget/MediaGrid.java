/*
 * Square grid cell that inflates its thumbnail, check view, GIF badge, video duration and icon
 * views and PDF labels from one layout. The video icon drawable is chosen from CalendarUtils
 * flags. Taps on the thumbnail and the check view go to one OnMediaGridClickListener together with
 * the media, viewHolder and position fields, which the owner must fill before any tap. A long
 * press on the thumbnail goes to a ThumbnailLongClickListener built with this cell.
 */
package com.elbenex.album.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Item;

import album.config.AlbumDefaults;
import album.config.AlbumOptions;

import app.ui2.ThumbnailLongClickListener;

import device.CalendarUtils;

public class MediaGrid extends SquareFrameLayout implements View.OnClickListener {

    /**
     * Item shown by this cell. It is set by the owner and passed unchanged to the listener.
     */
    public Item media;
    public ImageView thumbnail;
    public CheckView checkView;
    public ImageView gifView;
    public TextView videoDuration;
    public TextView videoDurationAlt;
    public AppCompatImageView videoIcon;

    public OnMediaGridClickListener clickListener;
    public AlbumOptions config;

    /**
     * Holder and position reported with each tap. Neither is set inside this class.
     */
    public RecyclerView.ViewHolder viewHolder;
    public int position;
    public AppCompatTextView pdfText;
    public AppCompatTextView pdfTextAlt;

    public MediaGrid(Context context) {
        super(context);
        initView(context);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context contexts) {
        // Options come from the shared defaults, not from the caller.
        config = AlbumDefaults.DEFAULT_OPTIONS;
        LayoutInflater.from(contexts).inflate(R.layout.media_grid_content, this, true);

        thumbnail = findViewById(R.id.media_thumbnail);
        checkView = findViewById(R.id.check_view);
        gifView = findViewById(R.id.gif);
        videoDuration = findViewById(R.id.video_duration);
        videoDurationAlt = findViewById(R.id.video_duration_tc2c);
        videoIcon = findViewById(R.id.iv_video);

        pdfText = findViewById(R.id.tv_pdf);
        pdfTextAlt = findViewById(R.id.tv_pdf_tc2c);

        // isTc2c is checked before isTs. When neither holds, the icon keeps whatever the layout
        // declares.
        if(CalendarUtils.isTc2c()){
            videoIcon.setImageResource(R.drawable.icon_video_player_tc2c);
        } else if(CalendarUtils.isTs()){
            videoIcon.setImageResource(R.drawable.icon_video_player_ts);
        }
        thumbnail.setOnClickListener(this);
        checkView.setOnClickListener(this);
        thumbnail.setOnLongClickListener(new ThumbnailLongClickListener(this));
    }

    public Item getMedia() {
        return media;
    }

    @Override
    public final void onClick(View v) {
        // With no listener set, taps are ignored.
        if (clickListener == null) {
            return;
        }

        // viewHolder must be set before any tap, because it is passed on as the holder.
        if (v == thumbnail) {
            clickListener.onThumbnailClicked(thumbnail, media, viewHolder, position);
        } else if (v == checkView) {
            clickListener.onCheckViewClicked(checkView, media, viewHolder, position);
        }
    }

    /**
     * Setters that change only the check view's state and leave the cell's fields untouched.
     */
    public void setCheckEnabled(boolean enabled) {
        checkView.setEnabled(enabled);
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }

    public void setCheckedNum(int checkedNum) {
        checkView.setCheckedNum(checkedNum);
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        clickListener = listener;
    }

    /**
     * Callback for grid cell interactions. Each method receives the holder stored in the cell.
     */
    public interface OnMediaGridClickListener {
        void onThumbnailClicked(ImageView thumbnail, Item item, RecyclerView.ViewHolder holderBase, int position);

        void onCheckViewClicked(CheckView checkView, Item item, RecyclerView.ViewHolder holderBase, int position);

        void onThumbnailLongClicked(RecyclerView.ViewHolder holderBase);
    }

}
