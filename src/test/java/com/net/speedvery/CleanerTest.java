package com.net.speedvery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.Formatter;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.net.speedvery.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class CleanerTest extends AppTestBase {
    private final File[] pictures = new File[2];
    private File video;

    /** The phone's media store, listing the files that the test made. */
    public static class Media extends ContentProvider {
        static File[] pictures, videos;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (File file : uri.getPath().contains("images") ? pictures : videos) cursor.addRow(new Object[]{file.getPath()});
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
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        for (int i = 0; i < 2; i++) pictures[i] = Files.write(new File(dir, i + ".jpg").toPath(), new byte[3000]).toFile();
        video = Files.write(new File(dir, "v.mp4").toPath(), new byte[9000]).toFile();
        Media.pictures = pictures;
        Media.videos = new File[]{video};
        Robolectric.setupContentProvider(Media.class, "media");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(92 /* OP_MANAGE_EXTERNAL_STORAGE */,
                app.getApplicationInfo().uid, app.getPackageName(), access ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void storageOverviewShowsSizesAndUsageBar() throws Exception {
        makePhone(true);
        MainActivity main = main(2);
        assertEquals("总空间：" + Formatter.formatFileSize(main, 4096000), text(main, R.id.tv_total_size));
        assertEquals("图片：" + Formatter.formatFileSize(main, 6000), text(main, R.id.tv_picture_size));
        assertEquals("视频：" + Formatter.formatFileSize(main, 9000), text(main, R.id.tv_video_size));
        float other = ((ConstraintLayout.LayoutParams) main.findViewById(R.id.v_other_progress).getLayoutParams()).matchConstraintPercentWidth;
        assertEquals((4096000 - 1638400 - 15000) / 4096000f - 0.02f, other, 1e-4);
    }

    @Test
    public void pictureCleanerDeletesTheCheckedFiles() throws Exception {
        makePhone(true);
        Activity screen = open(main(2), R.id.tv_picture);
        RecyclerView grid = screen.findViewById(R.id.rv_files);
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("图片清理", text(screen, R.id.tv_title));
        screen.findViewById(R.id.tv_check_all).performClick();
        CheckBox first = grid.getChildAt(0).findViewById(R.id.cb_check);
        assertTrue(first.isChecked());
        first.performClick();
        screen.findViewById(R.id.tv_clear).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(pictures[0].exists());
        assertFalse(pictures[1].exists());

        Activity videos = open(main(2), R.id.tv_video);
        waitFor(() -> ((RecyclerView) videos.findViewById(R.id.rv_files)).getAdapter().getItemCount() == 1);
        assertEquals("视频清理", text(videos, R.id.tv_title));
    }

    @Test
    public void withoutAccessTheDialogAsksAndNothingLoads() throws Exception {
        makePhone(false);
        MainActivity main = main(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult());
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("APP获取文件读写权限失败", ShadowToast.getTextOfLatestToast());
        assertEquals("总空间：--", text(main, R.id.tv_total_size));
    }

    @Test
    public void batteryAndPhoneInfoComeFromThePhone() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
        MainActivity main = main(2);
        assertEquals("电量：42%\n状态：充电中\n健康：良好\n温度：31.5℃\n电压：4100mV", text(open(main, R.id.tv_battery), R.id.tv_info));
        assertTrue(text(open(main, R.id.tv_mobile), R.id.tv_info).contains("型号：" + Build.MODEL));
    }
}
