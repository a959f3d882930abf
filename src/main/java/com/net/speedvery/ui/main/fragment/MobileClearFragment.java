/*
 * Shows the phone-cleaning tab: storage usage bars, picture and video totals, and entry points to
 * the battery, phone info and media screens. Data loads only once the broad storage permission is
 * granted; until then, a one-time dialog offers to request it. After loading, initProgress() turns
 * the view model's byte counts into percentage widths for three bars by editing a ConstraintSet.
 * The view model is scoped to this fragment, so it is a separate instance from the one the speed
 * tab gets from the activity.
 */
package com.net.speedvery.ui.main.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.ViewModelProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.net.speedvery.R;
import com.net.speedvery.databinding.FragmentMobileClearBinding;
import com.net.speedvery.ui.clear.BatteryActivity;
import com.net.speedvery.ui.clear.MobileInfoActivity;
import com.net.speedvery.ui.clear.PictureAndVideoActivity;
import com.net.speedvery.ui.main.MainViewModel;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.basecore.widget.ConfirmDialog;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

import java.util.List;

public class MobileClearFragment extends BaseFragment<FragmentMobileClearBinding, BasePresenter> {
    private ViewModelProvider viewModelProvider;
    private MainViewModel mainViewModel;
    private ConfirmDialog dialog;
    /**
     * Stays true until the permission dialog has been shown once for this fragment instance. Later
     * resumes without the permission show nothing and load nothing.
     */
    private boolean isFirst = true;

    public static MobileClearFragment newInstance() {
        MobileClearFragment fragment = new MobileClearFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_mobile_clear;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        if (viewModelProvider == null) {
            // Created once and reused on later initView() calls. Passing this fragment as the
            // owner scopes the MainViewModel to the fragment.
            viewModelProvider = new ViewModelProvider(this);
        }
        mainViewModel = viewModelProvider.get(MainViewModel.class);
        binding.setMainViewModel(mainViewModel);
        binding.setOnclickListener(this::onClickCallback);
        VTBEventMgr.getInstance().statEventBanner(getActivity(), binding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB3);

        // Without the permission, the method returns before showDataInfo(). With it, the data is
        // reloaded on every resume.
        if (!XXPermissions.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (isFirst) {
                dialog = new ConfirmDialog.Builder(getActivity())
                        .setTitleName("需要您授权获取存储权限")
                        .setMessage("申请获取手机存储权限")
                        .setCancelBtn("不需要")
                        .setConfirmBtn("确定")
                        .setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {

                            @Override
                            public void confirm() {
                                checkPermissions();
                            }

                            @Override
                            public void cancel() {
                            }
                        }).create();
                dialog.show();
                isFirst = false;
            }
            return;
        }

        showDataInfo();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The three loaders must run before initProgress(), which unboxes all four size fields, so
     * those fields must hold values first.
     */
    private void showDataInfo() {
        mainViewModel.initMemorInfo();
        mainViewModel.initPictureData();
        mainViewModel.initVideoData();

        initProgress();
    }

    private void initProgress() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.layoutProgress);

        long totalSize = mainViewModel.totalSize.get();
        long freeSize = mainViewModel.freeSize.get();
        long picturesSize = mainViewModel.picturesSize.get();
        long videosSize = mainViewModel.videosSize.get();
        // Each share is a fraction of the total partition size. Example: total 100, free 40,
        // pictures 5 and videos 10 give a picture width of 0.05 + 0.01 = 0.06 and a video width of
        // 0.10 + 0.01 = 0.11. The other width is (100 - 40 - 5 - 10) / 100 - 0.02 = 0.43. The two
        // +0.01 terms and the -0.02 cancel, so the three widths sum to the used share, 0.60.
        double pictureShare = picturesSize * 1.0 / totalSize;
        constraintSet.constrainPercentWidth(R.id.v_picture_progress, (float) pictureShare + 0.01f);

        double videoShare = videosSize * 1.0 / totalSize;
        constraintSet.constrainPercentWidth(R.id.v_video_progress, (float) videoShare + 0.01f);

        double otherShare = (totalSize - freeSize - picturesSize - videosSize) * 1.0 / totalSize;
        constraintSet.constrainPercentWidth(R.id.v_other_progress, (float) otherShare - 0.02f);

        // Writes the changed widths back to layoutProgress. Because the set was cloned from that
        // layout, every other constraint stays as it was.
        constraintSet.applyTo(binding.layoutProgress);
    }


    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

        // A new bundle is made for each click. Only the picture and video cases fill it, setting
        // the file type key to the picture or video constant.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_battery://电池使用
                skipAct(BatteryActivity.class);
                break;
            case R.id.tv_mobile://手机信息
                skipAct(MobileInfoActivity.class);
                break;
            case R.id.tv_picture:
                bundle.putInt(PictureAndVideoActivity.INTENT_FILE_TYPE_KEY, PictureAndVideoActivity.FILE_TYPE_PICTURE);
                skipAct(PictureAndVideoActivity.class, bundle);
                break;
            case R.id.tv_video:
                bundle.putInt(PictureAndVideoActivity.INTENT_FILE_TYPE_KEY, PictureAndVideoActivity.FILE_TYPE_VIDEO);
                skipAct(PictureAndVideoActivity.class, bundle);
                break;
        }
    }


    /**
     * 申请文件读写权限
     */
    public void checkPermissions() {
        // Requests the permission through XXPermissions. On grant, the data loads at once instead
        // of waiting for the next resume.
        XXPermissions.with(this)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        showDataInfo();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        // never is true when the permission has been permanently denied, so the
                        // toast asks for a manual grant. Otherwise a plain failure toast is shown.
                        if (never) {
                            showToast("请手动授予应用文件读写权限");

                        } else {
                            showToast("APP获取文件读写权限失败");

                        }
                    }
                });
    }


}
