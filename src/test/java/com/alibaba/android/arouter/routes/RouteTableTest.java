/*
 * Checks ARouter's registered routes against the sources under Robolectric. The first test walks
 * src/main/java, takes the first @Route path of each .java or .kt file and navigates to it. It
 * then asserts the declaring class was reached, either through the intent recorded for a started
 * activity or through the object navigation returns for anything else. The second test navigates
 * with one extra per row, gets an instance of the target, runs ARouter's autowired service on it
 * and reads the named field back by reflection. Both tests read started activities from
 * Robolectric's queue through started, one intent per navigation.
 */
package com.alibaba.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.rootbaselibrary.bean.CommonQuestionUIBean;
import com.common.rootbaselibrary.global.ShowOffState;
import com.common.rootbaselibrary.global.ViewSource;
import com.dalvitro.previewmodule.mode.AnalysisStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every @Route in the sources is in the registered route tables: navigating to its path from the app
 * starts the activity or makes the fragment that declares it, and the extras a caller puts reach the
 * screens' @Autowired fields.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {
    private static final Pattern ROUTE = Pattern.compile("@Route\\(path\\s*=\\s*\"([^\"]+)\"");

    @Test
    public void everyRouteReachesItsClass() throws Exception {
        Path sources = Paths.get("src/main/java");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(sources)) {
            files = walk.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).collect(Collectors.toList());
        }
        int routes = 0;
        for (Path file : files) {
            Matcher m = ROUTE.matcher(Files.readString(file));
            // find is called once, so only a file's first @Route counts; files without one are
            // skipped and not counted.
            if (!m.find()) {
                continue;
            }
            // Turns the file path into a class name, so com/x/FooActivity.java becomes
            // com.x.FooActivity. The route must therefore sit on the top-level class named after
            // its file.
            String className = sources.relativize(file).toString().replaceFirst("\\.(java|kt)$", "").replace('/', '.');
            Object target = ARouter.getInstance().build(m.group(1)).navigation();
            if (Activity.class.isAssignableFrom(Class.forName(className))) {
                // started takes the next recorded intent, so each activity navigation is checked
                // right after it happens.
                assertEquals(m.group(1), className, started(m.group(1)).getComponent().getClassName());
            } else {
                assertNotNull(m.group(1), target);
                assertEquals(m.group(1), className, target.getClass().getName());
            }
            routes++;
        }
        // A floor rather than an exact count: adding routes keeps the test passing, but matching
        // fewer than 39 files fails it.
        assertTrue(routes >= 39);
    }

    @Test
    public void extrasReachTheAutowiredFields() throws Exception {
        // Each row gives a route path, an extra key, an @Autowired field name and a value; the
        // same value is put in and expected back.
        Object[][] rows = {
                {"/setting/SettingActivity", "IS_P2_PRO", "isP2Pro", true},
                {"/setting/OtherSettingActivity", "IS_P2_PRO", "isP2Pro", true},
                {"/setting/HelpActivity", "IS_P2_PRO", "isP2Pro", true},
                {"/setting/ShowOffActivity", "IS_P2_PRO", "isP2Pro", true},
                {"/setting/ShowOffActivity", "IS_P2_D", "isP2D", true},
                {"/setting/ShowOffActivity", "SHOW_OFF_PAGE", "showOffPage", ShowOffState.HELP_DOC},
                {"/setting/ShowOffActivity", "show_Url_path", "showUrlPath", "file:///help.html"},
                {"/setting/CommunityActivity", "show_Url_path", "showUrlPath", "file:///community.html"},
                {"/setting/CommonQuestionDetailActivity", "common_question_ke", "question", new CommonQuestionUIBean("Q", "A")},
                {"/setting/SetPasswordActivity", "user_email", "userEmail", "a@b.c"},
                {"/setting/SetPasswordActivity", "Forget_code", "forgetCode", "123456"},
                {"/usbir/IJpegDetailActivity", "IJPEG_PATH", "imagePath", "/x.jpg"},
                {"/usbir/IJpegEditActivity", "IJPEG_PATH", "ijpegPath", "/x.jpg"},
                {"/usbir/IJpegEditActivity", "VIEW_SOURCE", "viewSource", ViewSource.SENSOR},
                {"/usbir/IJpegAnalysisActivity", "IJPEG_PATH", "ijpegPath", "/x.jpg"},
                {"/usbir/IJpegAnalysisActivity", "VIEW_SOURCE", "viewSourceIJpeg", ViewSource.IJPEG},
                {"/usbir/ReportPreviewActivity", "IJPEG_PATH", "ijpegPath", "/x.jpg"},
                {"/usbir/ReportPreviewActivity", "analysis_bean", "analysisStatus", new AnalysisStatus("n", "a", "t", true, true, true, true, true, true)},
                {"/usbir/Rs001IRFragment", "VIEW_SOURCE", "viewSource", ViewSource.IJPEG},
                {"/usbir/Rs300IRFragment", "VIEW_SOURCE", "viewSource", ViewSource.IJPEG},
                {"/usbir/DualFragment", "VIEW_SOURCE", "viewSource", ViewSource.IJPEG},
        };
        // As BaseActivity.onCreate and BaseFragment.onCreateView do.
        AutowiredService autowired = (AutowiredService) ARouter.getInstance().build("/arouter/service/autowired").navigation();
        for (Object[] row : rows) {
            String path = (String) row[0];
            Object target = ARouter.getInstance().build(path).with(extra((String) row[1], row[3])).navigation();
            // Null means an activity route. The activity is built from the started intent and so
            // carries its extras, and because create is never called, the test runs autowire
            // itself.
            if (target == null) {
                Intent intent = started(path);
                target = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
            }
            autowired.autowire(target);
            assertEquals(path + " " + row[1], row[3], field(target.getClass(), (String) row[2]).get(target));
        }
    }

    /**
     * getNextStartedActivity removes the intent from the queue and gives null when nothing was
     * started, which the assertion reports together with the path.
     */
    private static Intent started(String path) {
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(path + " started nothing", intent);
        return intent;
    }

    /**
     * Boolean is tested first and then Parcelable, so a value that is both Parcelable and
     * Serializable goes in as Parcelable; strings go in as Serializable.
     */
    private static Bundle extra(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else {
            bundle.putSerializable(key, (Serializable) value);
        }
        return bundle;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // Walks up the superclasses, because getDeclaredField sees only the one class and a field
        // may be declared on a base class.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // Lets private @Autowired fields be read.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }
}
