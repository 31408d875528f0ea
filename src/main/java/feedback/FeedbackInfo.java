package feedback;

import android.content.Context;

import com.blankj.utilcode.util.PathUtils;

import java.util.ArrayList;

/**
 * What the feedback centre collects: the attached files, the problem text and the contact email,
 * with its working folder, the event json inside it and the zip that is uploaded (kept beside the
 * folder, so the folder and the zip are removed separately).
 */
public final class FeedbackInfo {
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public final String dir = PathUtils.getExternalAppFilesPath() + "/feedback";
    public final String zipPath = PathUtils.getExternalAppFilesPath() + "/feedback.zip";
    public final String jsonPath = dir + "/property.json";
    public Context context;
    public String content;
    public String contactInfo;
}
