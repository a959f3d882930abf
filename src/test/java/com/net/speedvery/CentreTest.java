/*
 * Checks the cache label and the navigation on the tab at index 3.
 */
package com.net.speedvery;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class CentreTest extends AppTestBase {

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // 1 MiB in the internal cache plus 512 KiB in the external cache adds up to the 1.5M the
        // label must show.
        Files.write(new File(app.getCacheDir(), "a").toPath(), new byte[1024 * 1024]);
        Files.write(new File(app.getExternalCacheDir(), "b").toPath(), new byte[512 * 1024]);
        Activity main = main(3);
        assertEquals("缓存大小：1.5M", text(main, R.id.tv_cache_size));
        // The first row clears both caches, after which the label reads 0.0M.
        main.findViewById(R.id.layout_1).performClick();
        assertEquals("缓存大小：0.0M", text(main, R.id.tv_cache_size));
    }

    @Test
    public void feedbackPrivacyAndAboutOpenFromTheTab() {
        Activity main = main(3);
        // The second row's screen is recognised by its title, and the other two by text found in
        // their view trees.
        assertEquals("意见反馈", open(main, R.id.layout_2).getTitle());
        assertNotNull(findText(open(main, R.id.layout_3).getWindow().getDecorView(), "隐私政策\n\n示例科技为您提供“手机卫士管家”"));
        assertNotNull(findText(open(main, R.id.layout_4).getWindow().getDecorView(), "关于我们"));
    }
}
