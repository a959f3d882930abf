package com.net.speedvery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;

import com.net.speedvery.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class CentreTest extends AppTestBase {

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Files.write(new File(app.getCacheDir(), "a").toPath(), new byte[1024 * 1024]);
        Files.write(new File(app.getExternalCacheDir(), "b").toPath(), new byte[512 * 1024]);
        MainActivity main = main(3);
        assertEquals("缓存大小：1.5M", text(main, R.id.tv_cache_size));
        main.findViewById(R.id.layout_1).performClick();
        assertEquals("缓存大小：0.0M", text(main, R.id.tv_cache_size));
    }

    @Test
    public void feedbackPrivacyAndAboutOpenFromTheTab() {
        MainActivity main = main(3);
        assertNotNull(findText(content(open(main, R.id.layout_2)), "意见反馈"));
        assertNotNull(findText(content(open(main, R.id.layout_3)), "隐私政策\n\n示例科技为您提供“手机卫士管家”"));
        assertNotNull(findText(content(open(main, R.id.layout_4)), "关于我们"));
    }

    private static android.view.View content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
