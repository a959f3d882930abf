/*
 * Shared Robolectric setup and helpers for the UI tests. Each test starts with a fresh view-model
 * factory and an external storage directory. Helpers build MainActivity on a chosen tab, open
 * screens by clicking and then building the recorded intent, search view trees for text, and poll
 * the main looper until asynchronous results arrive.
 */
package com.net.speedvery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.net.speedvery.ui.main.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.locks.LockSupport;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void setUpPhone() {
        // Clears the cached factory so that a view model tied to an earlier test's application is
        // not reused.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** Runs the main looper until the supplier gives neither null nor false. */
    protected static <T> T waitFor(Supplier<T> condition) {
        // Polls every 20 ms for up to 30 seconds. Each round idles the main looper, so results
        // posted from background threads are delivered before the condition is checked.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; LockSupport.parkNanos(20000000)) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
        }
        throw new AssertionError("timed out");
    }

    /**
     * Searches depth-first and returns the first TextView whose text contains the given string, or
     * null if there is none.
     */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static MainActivity main(int tab) {
        // Initialises the utility library directly, whatever consent is stored.
        App.getInstance().initThirdSdk();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.jp_tab_bar)).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    protected static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        // Robolectric only records the started intent, so the target activity is built here from
        // the intent's class name, with the intent passed along.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ReflectionHelpers.loadClass(from.getClassLoader(),
                intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
