/*
 * Scans one file path into the media store and reports when it is done. The constructor connects
 * right away, and the scan starts in onMediaScannerConnected with a null MIME type. On completion
 * the connection is closed before onScanFinish is called on the listener, if one is set.
 */
package app.album2;

import android.app.Application;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.dalvitro.previewmodule.MediaScanListener;
import com.elbenex.album.internal.utils.SingleMediaScanner$ScanListener;

/**
 * 扫描单个文件的媒体扫描客户端，扫描完成后断开连接并回调
 */
public final class SingleMediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final String path;
    public final SingleMediaScanner$ScanListener listener;
    public final MediaScannerConnection connection; // 连接句柄

    public SingleMediaScannerClient(Application app, String path, MediaScanListener listener) {
        Log.i("SingleMediaScanner", "SingleMediaScanner mPath = " + path);
        this.path = path;
        this.listener = listener;
        // connection has to be assigned before connect(), because onMediaScannerConnected uses it.
        connection = new MediaScannerConnection(app, this);
        connection.connect();
        Log.i("SingleMediaScanner", "connect");
    }

    @Override
    public void onMediaScannerConnected() {
        Log.i("SingleMediaScanner", "onMediaScannerConnected");
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("SingleMediaScanner", "onScanCompleted");
        connection.disconnect();
        if (listener != null) listener.onScanFinish();
    }
}
