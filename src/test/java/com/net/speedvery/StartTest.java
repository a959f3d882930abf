/*
 * Tests the launch flow and the main tabs. A first LauncherActivity shows a consent dialog whose
 * links open the privacy and agreement pages; agreeing opens MainActivity, and the choice carries
 * over so that a later launch skips the dialog. Destroying the launcher during its countdown must
 * suppress the dialog, and declining must finish without opening anything. The last test checks
 * that the tab bar and the ViewPager stay in step.
 */
package com.net.speedvery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.net.speedvery.ui.launcher.LauncherActivity;
import com.net.speedvery.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTestBase {

    /**
     * Builds the launcher and drives it through create, start and resume.
     */
    private static LauncherActivity start() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /**
     * A dialogButton of 0 means no dialog is expected and nothing is clicked. Otherwise the latest
     * alert's button is pressed. The intent returned is null when the launcher finished without
     * starting another activity.
     */
    private static Intent next(LauncherActivity launcher, int dialogButton) {
        if (dialogButton != 0) waitFor(ShadowAlertDialog::getLatestAlertDialog).getButton(dialogButton).performClick();
        waitFor(launcher::isFinishing);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksConsentAndAgreeOpensMain() {
        LauncherActivity launcher = start();
        AlertDialog dialog = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        // Tapping the bracketed link text inside the dialog must start an activity whose "type"
        // extra names the document.
        findText(dialog.getWindow().getDecorView(), "《隐私政策》").performClick();
        assertEquals("privacy", shadowOf(launcher).getNextStartedActivity().getStringExtra("type"));
        findText(dialog.getWindow().getDecorView(), "《用户协议》").performClick();
        assertEquals("agreement", shadowOf(launcher).getNextStartedActivity().getStringExtra("type"));
        // BUTTON_POSITIVE agrees, and the launcher must finish and start MainActivity.
        assertEquals(MainActivity.class.getName(), next(launcher, AlertDialog.BUTTON_POSITIVE).getComponent().getClassName());

        // A second launch after agreeing passes 0, because no consent dialog is expected and
        // MainActivity must follow directly.
        assertEquals(MainActivity.class.getName(), next(start(), 0).getComponent().getClassName());
    }

    @Test
    public void backInTheCountdownShowsNothingAndDeclineClosesTheApp() throws Exception {
        // The launcher is destroyed while its countdown is still running.
        Robolectric.buildActivity(LauncherActivity.class).setup().destroy();
        // The wait must outlast the launcher's delay. Idling the main looper then runs any task
        // the countdown posted, and still no dialog may appear.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // BUTTON_NEGATIVE declines, and the launcher finishes with no activity started, so the
        // next intent is null.
        assertNull(next(start(), AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void tabBarAndPagerFollowEachOther() {
        // main(3) must open on the fourth page.
        MainActivity main = main(3);
        ViewGroup tabBar = main.findViewById(R.id.jp_tab_bar);
        ViewPager pager = main.findViewById(R.id.view_page);
        assertEquals(3, pager.getCurrentItem());
        // Changing the page in code, rather than tapping a tab, must still mark tab 1 as selected.
        // Its title is 网络检测 (network check).
        pager.setCurrentItem(1);
        assertTrue(tabBar.getChildAt(1).isSelected());
        assertEquals("网络检测", ((TextView) tabBar.getChildAt(1)).getText().toString());
    }
}
