package com.net.speedvery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.widget.TextView;


import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.JPTabBar;
import com.net.speedvery.ui.launcher.LauncherActivity;
import com.net.speedvery.ui.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTestBase {

    private LauncherActivity start() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    @Test
    public void firstStartAsksConsentAndAgreeOpensMain() {
        LauncherActivity launcher = start();
        AlertDialog dialog = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        findText(dialog.getWindow().getDecorView(), "《隐私政策》").performClick();
        assertEquals("privacy", shadowOf(launcher).getNextStartedActivity().getStringExtra("type"));
        findText(dialog.getWindow().getDecorView(), "《用户协议》").performClick();
        Intent agreement = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("agreement", agreement.getStringExtra("type"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(launcher));
    }

    @Test
    public void declineClosesTheApp() {
        LauncherActivity launcher = start();
        AlertDialog dialog = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void laterStartSkipsTheDialog() {
        SharedPreferencesUtil.setArgeePrivacy(RuntimeEnvironment.getApplication(), true);
        LauncherActivity launcher = start();
        waitFor(() -> launcher.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabBarSwitchesThePager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JPTabBar tabBar = main.findViewById(R.id.jp_tab_bar);
        ViewPager pager = main.findViewById(R.id.view_page);
        String[] titles = {"网络测速", "网络检测", "手机清理", "个人中心"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabBar.getChildAt(i)).getText().toString());
            assertTrue(((TextView) tabBar.getChildAt(i)).getCompoundDrawables()[1] != null);
        }
        tabBar.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabBar.getChildAt(3).isSelected());
        pager.setCurrentItem(1);
        assertTrue(tabBar.getChildAt(1).isSelected());
        assertTrue(!tabBar.getChildAt(3).isSelected());
    }
}
