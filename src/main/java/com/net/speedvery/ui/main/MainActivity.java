/*
 * Hosts the app's four main screens in a pager driven by a bottom tab bar, and asks the media
 * scanner to rescan external storage when the activity is created. The tab bar takes its labels
 * and icons from the annotated arrays, and the pager takes its pages from the fragment array. The
 * four arrays are matched by position, so entry i of each belongs to the same tab.
 */
package com.net.speedvery.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.killua.ui.adapter.ViewPagerAdapter;
import com.net.speedvery.R;
import com.net.speedvery.databinding.ActivityMainBinding;
import com.net.speedvery.ui.main.fragment.CentreFragment;
import com.net.speedvery.ui.main.fragment.MobileClearFragment;
import com.net.speedvery.ui.main.fragment.NetCheckFragment;
import com.net.speedvery.ui.main.fragment.NetSpeedFragment;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> {
    private static final String TAG = MainActivity.class.getName();

    @Titles
    private String[] mTitles = {"网络测速", "网络检测", "手机清理", "个人中心"};

    @SeleIcons
    private int[] mSeleIcons = {R.mipmap.aa_icon_netspeed_selected,
            R.mipmap.aa_icon_nettest_selected,
            R.mipmap.aa_icon_clear_selected,
            R.mipmap.aa_icon_centre_selected};

    @NorIcons
    private int[] mNormalIcons = {R.mipmap.aa_icon_netspeed,
            R.mipmap.aa_icon_nettest,
            R.mipmap.aa_icon_clear,
            R.mipmap.aa_icon_centre};

    /**
     * Built once for each activity instance when fields initialize. Adding or reordering a tab
     * means editing this array and the three annotated arrays together.
     */
    private Fragment[] fragments = new Fragment[]{NetSpeedFragment.newInstance(), NetCheckFragment.newInstance(), MobileClearFragment.newInstance(), CentreFragment.newInstance()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);

        //刷新媒体库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan request targets the root of external storage, the same store whose MediaStore
        // tables the view model queries for pictures and videos.
        Uri uri = Uri.fromFile(Environment.getExternalStorageDirectory());
        intent.setData(uri);
        sendBroadcast(intent);

    }

    @Override
    public void initView() {

        // Links the tab bar to the pager so tab taps and page swipes stay in step. The pager's
        // adapter is set right after this call.
        binding.jpTabBar.setContainer(binding.viewPage);
        binding.viewPage.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // With four pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // tear down and rebuild a fragment.
        binding.viewPage.setOffscreenPageLimit(4);
        VTBEventMgr.getInstance().statEventFirst(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }
}
