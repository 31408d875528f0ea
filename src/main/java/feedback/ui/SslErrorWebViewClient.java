/*
 * WebView client that reacts to every SSL error by showing a dialog built from the error handler;
 * super is not called.
 */
package feedback.ui;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.settingmodule.help.ShowOffActivity;

public final class SslErrorWebViewClient
  extends WebViewClient
{
  public final ShowOffActivity activity;
  
  public SslErrorWebViewClient(ShowOffActivity paramShowOffActivity)
  {
    activity = paramShowOffActivity;
  }
  
  @Override
  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // The SslError itself is unused; only the handler reaches the dialog.
    DialogUtil.showSSLInvalidDialog(activity, paramSslErrorHandler).show();
  }
}
