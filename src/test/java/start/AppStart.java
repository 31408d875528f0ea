package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The app's start under Robolectric (its host), not a test: Robolectric creates the manifest's
 * Application; this launches the manifest's launcher activity, follows each activity the app
 * starts, and for each screen (and a dialog it shows) prints the class and the visible texts and
 * saves a PNG under target/start/.
 * <p>
 * {@code mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}
 * with optional {@code -Dstart.prefs=IS_GUIDE_DISPLAYED=true,...} (stored flags, as a returning
 * user has them) and {@code -Dstart.click=Agree,...} (buttons to press, by text, in order).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final File out = new File("target/start");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        for (String kv : System.getProperty("start.prefs", "").split(",")) {
            if (kv.contains("=")) MMKV.defaultMMKV().encode(kv.split("=")[0], Boolean.parseBoolean(kv.split("=")[1]));
        }
        Deque<String> clicks = new ArrayDeque<>();
        for (String c : System.getProperty("start.click", "").split(",")) if (!c.isEmpty()) clicks.add(c);
        out.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            String name = screen + "-" + cls.getSimpleName();
            show(name, activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show(name + "-dialog", dialog.getWindow().getDecorView());
                View root = dialog.getWindow().getDecorView();
                while (!clicks.isEmpty() && dialog.isShowing()) press(root, clicks.poll());
            }
            while (!clicks.isEmpty() && !activity.isFinishing()) press(activity.getWindow().getDecorView(), clicks.poll());
            Intent next = shadowOf(activity).getNextStartedActivity();
            intent = next != null ? next : shadowOf(app).getNextStartedActivity();
        }
    }

    private void show(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[start] " + name + ": " + texts);
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private void press(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        System.out.println("[start] press \"" + text + "\"" + (found.isEmpty() ? ": not found" : ""));
        if (!found.isEmpty()) found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
