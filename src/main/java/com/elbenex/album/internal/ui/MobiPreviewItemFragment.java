/*
 * Shows one media item as a preview page. onViewCreated reads the Item from the arguments, queries
 * its content URI for size and date-added to fill the info labels, then builds an ExoPlayer for
 * video, a PDFView for PDFs, or a zoomable image view for anything else. On a no-touch device,
 * onResume makes this fragment the activity's key listener; it also restarts video or reloads the
 * image, onPause halts video, and onDestroyView releases the player and PDF view. keyEvent maps
 * Enter to play or pause and left or right to 30 or 60 second seeks, bounded by seekTo.
 */
package com.elbenex.album.internal.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.elbenex.album.MimeType;
import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.listener.FragmentKeyEventListener;
import com.elbenex.album.listener.OnFragmentInteractionListener;
import com.elbenex.album.util.KeyEventHelper;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import device.CalendarUtils;
import album.config.AlbumDefaults;
import album.config.AlbumOptions;
import app.album2.AlbumFileUtils;
import app.video.VideoPlayerBuilder;
import app.utils.AppUtils2;

public class MobiPreviewItemFragment extends Fragment implements FragmentKeyEventListener {

    /**
     * Set only for video items in onViewCreated; released and nulled in onDestroyView, so every
     * use checks it for null.
     */
    public SimpleExoPlayer player;
    public Item item;
    /**
     * Read by keyEvent to decide what Enter does; nothing in this class writes it.
     */
    public boolean paused;
    public PlayerView playerView;
    public ImageViewTouch imageView;
    public ImageView playIcon;
    public PDFView pdfView;

    public OnFragmentInteractionListener listener;

    /**
     * Bounds the target on one side only: a forward seek (isAdd true) is capped at the duration, a
     * backward seek is floored at 0. Example: at 20000 ms a short left press asks for -10000 and
     * seeks to 0.
     */
    public void seekTo(long jumpPos, boolean isAdd) {
        long timeline;
        if (isAdd) {
            timeline = player.getDuration();
            jumpPos = jumpPos > timeline ? timeline : jumpPos;
        } else {
            jumpPos = jumpPos < 0 ? 0 : jumpPos;
        }
        player.seekTo(jumpPos);
    }

    @Override
    public void keyEvent(KeyEvent event) {
        // Keys are handled only on no-touch devices and only when a player exists, so image and
        // PDF pages ignore them.
        if (CalendarUtils.isNoTouchDevice() && player != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // With paused set, Enter stops playback and shows the play icon; otherwise it
                // hides the icon and starts playback.
                if (paused) {
                    playIcon.setVisibility(View.VISIBLE);
                    player.setPlayWhenReady(false);
                } else {
                    playIcon.setVisibility(View.GONE);
                    player.setPlayWhenReady(true);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // A mid press doubles the jump from 30 to 60 seconds.
                if (KeyEventHelper.isMidPress(event)) {
                    seekTo(player.getCurrentPosition() - 60000, false);
                } else {
                    seekTo(player.getCurrentPosition() - 30000, false);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (KeyEventHelper.isMidPress(event)) {
                    // Example: at 45000 ms a mid press asks for 105000, which seekTo caps at the
                    // duration for a shorter clip.
                    seekTo(player.getCurrentPosition() + 60000, true);
                } else {
                    seekTo(player.getCurrentPosition() + 30000, true);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("PreviewItemFragment", "onAttach: " + this);
        // The host must implement the listener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("PreviewItemFragment", "onCreate: " + this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("PreviewItemFragment", "onCreateView: " + this);
        // Only inflates; views are looked up and filled in onViewCreated once the arguments are
        // read.
        return inflater.inflate(R.layout.fragment_mobi_preview_item, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("PreviewItemFragment", "onDestroy: " + this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops view and item references with the view; the player is released before being nulled
        // so its playback resources are freed.
        listener = null;
        imageView = null;
        item = null;
        if (pdfView != null) {
            pdfView.recycle();
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("PreviewItemFragment", "onDetach: " + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        options.logger.logD("PreviewItemFragment", "onPause: " + this);
        // Only video is paused; setPlayWhenReady(false) keeps the position, so onResume continues
        // from the same point.
        if (item != null && MimeType.isVideo(item.mimeType)) {
            if (player != null && player.isPlaying()) {
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment resumed most recently becomes the activity's key target, so key events
        // reach the page that last resumed.
        if (CalendarUtils.isNoTouchDevice()) {
            ((BasePreviewActivity) getActivity()).mOnKeyEventListener = MobiPreviewItemFragment.this;
        }
        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        options.logger.logD("PreviewItemFragment", "onResume: " + this);
        if (item != null) {
            if (MimeType.isVideo(item.mimeType)) {
                // A ready video player just resumes and returns, which skips the image reload
                // below.
                if (player != null) {
                    player.setPlayWhenReady(true);
                    return;
                }
            }
            if (imageView != null) {
                // Images are reloaded at their measured size on every resume; GIFs are loaded from
                // the URI, other images from the item's path.
                Point size = AppUtils2.getImageSize(item.uri, getActivity());
                if (MimeType.isGif(item.mimeType)) {
                    options.imageEngine.loadGifImage(getContext(), size.x, size.y, imageView, item.uri);
                } else {
                    options.imageEngine.loadImage(getContext(), size.x, size.y, imageView, item.getPath());
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        options.logger.logD("PreviewItemFragment", "onStart: " + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("PreviewItemFragment", "onStop: " + this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("PreviewItemFragment", "onViewCreated: " + this);
        // The item comes from the "args_item" argument; without it the page stays as inflated.
        item = getArguments().getParcelable("args_item");
        if (item == null) {
            return;
        }
        TextView titleView = view.findViewById(R.id.tv_mobi_preview_title);
        TextView fileSizeView = view.findViewById(R.id.tv_mobi_preview_file_size);
        TextView fileDateView = view.findViewById(R.id.tv_mobi_preview_file_date);

        ContentResolver return_data = getActivity().getContentResolver();
        // A missing URI only skips the info labels with a toast; the media view is still set up
        // below.
        if (item.uri == null) {
            Toast.makeText(getActivity(), getString(R.string.open_detail_fail), Toast.LENGTH_SHORT).show();
        } else {
            Cursor cursor = return_data.query(item.uri, null, null, null, null);
            // With no rows these defaults stay, so the labels are formatted with empty values.
            long fileSize = 0;
            long addTime = 0;
            String sizeStr = "";
            String timeStr = "";
            try {
                // Every row is visited and the last row's values win.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        fileSize = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
                        // DATE_ADDED holds seconds, while Date expects milliseconds: 1500000000
                        // becomes 1500000000000.
                        addTime = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))) * 1000L;

                        // Locale.US keeps the digits ASCII; the time is shown in the device's
                        // default time zone.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        timeStr = simpleDateFormat.format(new Date(addTime));
                        sizeStr = AlbumFileUtils.formatFileSize(fileSize);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // With orientation 0 each value moves to its own line and the time is cut to its date
            // part, so yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd; an empty timeStr has no space and
            // only gets the newline.
            if (AlbumDefaults.DEFAULT_OPTIONS.orientation == 0) {
                sizeStr = "\n" + sizeStr;
                if (timeStr.contains(" "))
                    timeStr = timeStr.split(" ")[0];
                timeStr = "\n" + timeStr;
            }
            fileSizeView.setText(String.format(Locale.US, getResources().getString(R.string.mobi_notouch_file_size), sizeStr));
            fileDateView.setText(String.format(Locale.US, getResources().getString(R.string.mobi_notouch_file_date), timeStr));
            String name = item.name;
            // The title is set only for a name with exactly one dot: "clip.mp4" shows "clip",
            // while "a.b.mp4" or "clip" leaves the title view unchanged.
            String[] split = name.split("\\.");
            if (split.length == 2) {
                titleView.setText(split[0]);
            }
        }
        // The view used depends on the MIME type: video, then PDF, then image for everything else.
        if (MimeType.isVideo(item.mimeType)) {
            playerView = view.findViewById(R.id.video_view);
            playerView.setVisibility(View.VISIBLE);
            playIcon = view.findViewById(R.id.mobi_player_play_icon);
            VideoPlayerBuilder playerBuilder = new VideoPlayerBuilder();
            playerBuilder.context = getContext();
            playerBuilder.dataSourceFactory = new DefaultDataSourceFactory(getContext());
            playerBuilder.setUri(item.uri);
            player = playerBuilder.build();
            playerView.setPlayer(player);
            // Repeat mode 0 turns repeating off, so playback stops at the end and
            // MobiPlaybackEndListener can react.
            player.setRepeatMode(0);
            // The player view takes no focus, and a controller timeout of 0 keeps the controls on
            // screen instead of hiding them after a delay.
            playerView.setFocusable(false);
            playerView.clearFocus();
            playerView.setControllerShowTimeoutMs(0);
            playerView.setControllerHideOnTouch(false);
            // Both listeners hold this fragment so they can update its views and state.
            player.addListener(new MobiPlaybackEndListener(MobiPreviewItemFragment.this));
            player.addListener(new MobiPlayerStateListener(MobiPreviewItemFragment.this));
        } else if (MimeType.isPdf(item.mimeType)) {
            pdfView = view.findViewById(R.id.pdf_view);
            pdfView.setVisibility(View.VISIBLE);
            // The PDF opens on page 0, scrolls vertically, fits page width and uses no password.
            pdfView.fromUri(item.uri)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .autoSpacing(false)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .fitEachPage(false)
                    .pageFling(false)
                    .pageSnap(false)
                    .nightMode(false)
                    .load();
        } else {
            imageView = view.findViewById(R.id.image_view);
            // The image is fitted to the screen and loaded at its measured size; single taps go to
            // MobiTapListener.
            imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            Point size = AppUtils2.getImageSize(item.uri, getActivity());
            AlbumDefaults.DEFAULT_OPTIONS.imageEngine.loadImage(getContext(), size.x, size.y, imageView, item.getPath());
            imageView.setSingleTapListener(new MobiTapListener(MobiPreviewItemFragment.this));
        }
    }

}
