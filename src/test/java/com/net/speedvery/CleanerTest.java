/*
 * Exercises the storage tab against a fake phone. A stub media provider lists two images and one
 * video in the app's files directory, storage statistics are faked, and all-files access is either
 * granted or refused. The tests check the size labels, the share of the other-usage bar, and the
 * list screen's select-all, uncheck and clear steps. They also check the settings prompt when
 * access is refused, and the battery and phone info screens.
 */
package com.net.speedvery;

import static android.os.BatteryManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.Formatter;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

public class CleanerTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();
    private final File[] files = {new File(app.getFilesDir(), "0.jpg"), new File(app.getFilesDir(), "1.jpg"), new File(app.getFilesDir(), "v")};

    /**
     * Stub media provider: every query returns one _data column, holding the two image paths when
     * the URI path contains images and the video path otherwise. All other operations do nothing.
     */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            for (String name : uri.getPath().contains("images") ? new String[]{"0.jpg", "1.jpg"} : new String[]{"v"}) {
                cursor.addRow(new Object[]{getContext().getFilesDir() + "/" + name});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private void makePhone(boolean access) throws Exception {
        // Images are 3000 bytes each and the video is 9000 bytes, so the picture total is 6000 and
        // the video total is 9000.
        for (File file : files) Files.write(file.toPath(), new byte[file.getName().equals("v") ? 9000 : 3000]);
        Robolectric.setupContentProvider(Media.class, "media");
        // 1000 blocks, 400 of them free and available; with the 4096-byte block size the total is
        // 4096000 and free space is 400 * 4096 = 1638400.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(92 /* OP_MANAGE_EXTERNAL_STORAGE */,
                app.getApplicationInfo().uid, app.getPackageName(), access ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void storageOverviewAndMediaCleaner() throws Exception {
        makePhone(true);
        Activity main = main(2);
        assertEquals("总空间：" + Formatter.formatFileSize(main, 4096000), text(main, R.id.tv_total_size));
        assertEquals("图片：" + Formatter.formatFileSize(main, 6000), text(main, R.id.tv_picture_size));
        assertEquals("视频：" + Formatter.formatFileSize(main, 9000), text(main, R.id.tv_video_size));
        float other = ((ConstraintLayout.LayoutParams) main.findViewById(R.id.v_other_progress).getLayoutParams()).matchConstraintPercentWidth;
        // (4096000 - 1638400 - 15000) / 4096000 = 2442600 / 4096000 ≈ 0.5963, minus 0.02 gives ≈
        // 0.5763.
        assertEquals((4096000 - 1638400 - 15000) / 4096000f - 0.02f, other, 1e-4);

        Activity screen = open(main, R.id.tv_picture);
        RecyclerView grid = screen.findViewById(R.id.rv_files);
        // Files load asynchronously, so the test waits until both rows are laid out.
        waitFor(() -> grid.getChildCount() == 2);
        // Select-all checks both rows and clicking the first box unchecks it, so clear deletes
        // only 1.jpg and leaves one row.
        screen.findViewById(R.id.tv_check_all).performClick();
        CheckBox first = grid.getChildAt(0).findViewById(R.id.cb_check);
        assertTrue(first.isChecked());
        first.performClick();
        screen.findViewById(R.id.tv_clear).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(files[0].exists());
        assertFalse(files[1].exists());

        Activity videos = open(main, R.id.tv_video);
        // The video screen reuses the same list and must end up with the single video.
        waitFor(() -> ((RecyclerView) videos.findViewById(R.id.rv_files)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void withoutAccessTheDialogAsksAndNothingLoads() throws Exception {
        makePhone(false);
        Activity main = main(2);
        // With access refused a dialog appears; confirming it must start the all-files access
        // settings screen for a result, while the size labels stay at --.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = waitFor(shadowOf(main)::getNextStartedActivityForResult).intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("总空间：--", text(main, R.id.tv_total_size));
    }

    @Test
    public void batteryAndPhoneInfoComeFromThePhone() {
        // BatteryActivity reads this sticky broadcast; the 315 tenths of a degree must print as
        // 31.5.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(EXTRA_LEVEL, 42).putExtra(EXTRA_SCALE, 100)
                .putExtra(EXTRA_STATUS, BATTERY_STATUS_CHARGING).putExtra(EXTRA_HEALTH, BATTERY_HEALTH_GOOD)
                .putExtra(EXTRA_TEMPERATURE, 315).putExtra(EXTRA_VOLTAGE, 4100));
        Activity main = main(2);
        assertEquals("电量：42%\n状态：充电中\n健康：良好\n温度：31.5℃\n电压：4100mV", text(open(main, R.id.tv_battery), R.id.tv_info));
        // Only the model line is checked, because the other values depend on the test environment.
        assertTrue(text(open(main, R.id.tv_mobile), R.id.tv_info).contains("型号：" + Build.MODEL));
    }
}
