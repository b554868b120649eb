/*
 * Finds the launcher activity by querying the package manager instead of naming it, builds it, and
 * advances the main looper by the 2000 ms splash delay. It then builds whatever activity the
 * splash started, passing it that same intent. It prints the splash's target and finishing state,
 * one line per row in the layout holding row500 as "label [editor text] = total", and the texts of
 * the qty, text_amount and words views. The @Config qualifiers give a 360 x 640 dp xhdpi screen.
 */
package com.zallavan.cashcalculatorapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric, which plays the device: the launcher activity from the
 * manifest, the splash's 2 s, then the main screen it opens. Not a test of the suite (Surefire
 * skips the name); `mvn -q test-compile exec:java` runs it through JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    public static void main(String[] args) {
        // Runs this class through JUnitCore so RobolectricTestRunner sets up the Android
        // environment. Failures print their traces, and the exit code is 0 only on success.
        Result r = new JUnitCore().run(StartApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> splashClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        System.out.println("splash opened " + next.getComponent().getShortClassName() + ", finishing=" + splash.isFinishing());
        // Building from next passes the splash's intent, extras included, to the main screen.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        LinearLayout row = (LinearLayout) main.findViewById(R.id.row500);
        // Each child of row500's parent is read as a LinearLayout whose first three children are
        // TextViews (an EditText counts), so any other kind of child there would throw
        // ClassCastException.
        LinearLayout rows = (LinearLayout) row.getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            LinearLayout r = (LinearLayout) rows.getChildAt(i);
            System.out.println(((TextView) r.getChildAt(0)).getText() + " [" + ((TextView) r.getChildAt(1)).getText()
                    + "] = " + ((TextView) r.getChildAt(2)).getText());
        }
        for (int id : new int[]{R.id.qty, R.id.text_amount, R.id.words}) {
            System.out.println(((TextView) main.findViewById(id)).getText());
        }
    }
}
