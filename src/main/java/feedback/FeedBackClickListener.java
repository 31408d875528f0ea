/*
 * Handles the two actionable taps of the feedback centre; the base listener filters out double
 * clicks. Submission validates the input, shows a non-cancellable progress dialog stored on the
 * activity, zips the attachments with the event json and posts a multipart form. Every outcome,
 * whether a zip failure right away or a later server reply, ends in uploadDone on the UI thread.
 * uploadDone clears that dialog and either finishes the activity or leaves it open.
 */
package feedback;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.http.Api;
import com.common.baselibrary.http.TtitCallback;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.help.FeedBackCenterActivity;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import feedback.ui.PermissionRequester;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Feedback centre clicks: the add button asks for media access and then opens the album; submit
 * checks the problem text and the contact email, zips the attachments with the event json and
 * uploads the zip with the text and email to the feedback endpoint. A reply with code 200 closes
 * the screen; any other reply or a failure keeps it open.
 */
public final class FeedBackClickListener extends BaseActivity.NoDoubleClickListener {
    public final FeedBackCenterActivity activity;

    public FeedBackClickListener(FeedBackCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // Taps on any other view id are ignored.
        if (v.getId() == R.id.imgAddPic) {
            new PermissionRequester(activity).request();
        } else if (v.getId() == R.id.tvSubmit) {
            submit();
        }
    }

    private void submit() {
        FeedbackInfo info = activity.feedbackInfo;
        // isEmpty treats null and "" alike, so an untouched text field is rejected; the text is
        // not trimmed, so a lone space passes.
        if (TextUtils.isEmpty(info.content)) {
            ToastUtils.showShort(com.gartelor.reslibrary.R.string.feedback_problem_cannot_null);
            return;
        }
        if (!RegexUtils.isEmail(info.contactInfo)) {
            ToastUtils.showShort(com.gartelor.reslibrary.R.string.feedback_emai_wrong);
            return;
        }
        // Non-cancellable, so back cannot close it; it is stored on the activity because
        // uploadDone, which may run much later, must find it.
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage(com.gartelor.reslibrary.R.string.uploading).setCancelable(false).show();
        activity.loadingDialog = dialog;
        // Copied so that appending the json path does not grow the activity's own attachment list
        // across repeated submits.
        List<String> files = new ArrayList<>(info.imagePaths);
        files.add(info.jsonPath);
        try {
            ZipUtils.zipFiles(files, info.zipPath);
        } catch (Exception e) {
            LogUtils.e("feedback zip failed: " + e);
            // Called directly because this path still runs on the click's UI thread.
            uploadDone(false);
            return;
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("content", info.content)
                .addFormDataPart("email", info.contactInfo)
                .addFormDataPart("file", "feedback.zip",
                        RequestBody.create(new File(info.zipPath), MediaType.parse("application/zip")))
                .build();
        Api.api.postRequest(new TtitCallback() {
            @Override
            public void onSuccess(String result) {
                boolean ok;
                try {
                    // A missing code reads as 0 and malformed JSON throws, so both count as
                    // failure; only a body such as {"code":200} succeeds.
                    ok = new JSONObject(result).optInt("code") == 200;
                } catch (Exception e) {
                    ok = false;
                }
                // ok is assigned in two branches and so is not effectively final; this copy lets
                // the lambda capture it.
                boolean uploaded = ok;
                // Posting to the UI thread lets the dialog and the toasts be touched whatever
                // thread delivers the callback.
                ThreadUtils.runOnUiThread(() -> uploadDone(uploaded));
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("feedback upload failed: " + e);
                ThreadUtils.runOnUiThread(() -> uploadDone(false));
            }
        }, body);
    }

    private void uploadDone(boolean uploaded) {
        if (activity.loadingDialog != null) {
            // Nulled after dismissing so that a later call does not dismiss the same dialog again.
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        if (uploaded) {
            ToastUtils.showShort(com.gartelor.reslibrary.R.string.upload_success);
            activity.finish();
        } else {
            ToastUtils.showShort(com.gartelor.reslibrary.R.string.upload_fail);
        }
    }
}
