/*
 * Shows a three-column grid of picture or video files, lets the user check them all and deletes
 * the checked ones. The file type comes from the current intent on every start. If all-files
 * storage access is missing, a confirm dialog leads to the permission request. Otherwise the list
 * is loaded from the shared MainViewModel on an io thread and handed to the adapter on the main
 * thread. Deleting walks the adapter's list, drops each file it removed and broadcasts a media
 * scan for that path. initData relies on the view model and adapter that initView sets up.
 */
package com.net.speedvery.ui.clear;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.net.speedvery.R;
import com.net.speedvery.adapter.FIlesClearRecyclerAdapter;
import com.net.speedvery.databinding.ActivityPictureBinding;
import com.net.speedvery.entitys.FileEntity;
import com.net.speedvery.ui.main.MainViewModel;
import com.viterbi.basecore.widget.ConfirmDialog;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class PictureAndVideoActivity extends BaseActivity<ActivityPictureBinding, BasePresenter> {

    /**
     * Values for the INTENT_FILE_TYPE_KEY extra; the loader treats any value other than
     * FILE_TYPE_PICTURE as video.
     */
    public static final int FILE_TYPE_PICTURE = 1;
    public static final int FILE_TYPE_VIDEO = 2;

    public static final String INTENT_FILES_KEY = "INTENT_FILES_KEY";
    public static final String INTENT_FILE_TYPE_KEY = "INTENT_FILE_TYPE_KEY";
    /**
     * Created once and reused, so repeated initView calls get the same MainViewModel instance.
     */
    private ViewModelProvider viewModelProvider;

    private FIlesClearRecyclerAdapter fIlesClearRecyclerAdapter;
    /**
     * Overwritten from the intent on every initData, so it reflects the latest intent after
     * onNewIntent.
     */
    private int fileType = FILE_TYPE_PICTURE;
    private MainViewModel mainViewModel;
    /**
     * Built on the first start that lacks permission and shown again on later such starts instead
     * of being rebuilt.
     */
    private ConfirmDialog dialog;
    /**
     * Collects load subscriptions so a load that finishes after onDestroy never reaches the
     * adapter.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_picture);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, the next onStart would read the file type from the intent that first
        // created the activity.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate repeats the permission check and reload each time
        // the screen returns to view, for example after the user comes back from the settings
        // page.
        initData();
    }

    @Override
    public void initView() {
        if (viewModelProvider == null) viewModelProvider = new ViewModelProvider(this);
        mainViewModel = viewModelProvider.get(MainViewModel.class);

        binding.rvFiles.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        binding.rvFiles.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each side gets 5dp, so neighbouring cells sit 10dp apart and cells along the
                // edges sit 5dp in.
                int space = ConvertUtils.dp2px(5);
                outRect.left = space;
                outRect.right = space;
                outRect.top = space;
                outRect.bottom = space;
            }
        });
        fIlesClearRecyclerAdapter = new FIlesClearRecyclerAdapter(mContext);
        binding.rvFiles.setAdapter(fIlesClearRecyclerAdapter);
    }

    public void initData() {
        fileType = getIntent().getIntExtra(INTENT_FILE_TYPE_KEY, FILE_TYPE_PICTURE);
        binding.setFileType(fileType);
        // Without the grant, loading is skipped entirely. Confirm runs checkPermissions, while
        // cancel does nothing and leaves the grid as it was.
        if (!XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (dialog == null) dialog = new ConfirmDialog.Builder(this).setTitleName("需要您授权获取存储权限").setMessage("申请获取手机存储权限").setCancelBtn("不需要").setConfirmBtn("确定").setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    checkPermissions();
                }

                @Override
                public void cancel() {

                }

            }).create();
            dialog.show();
            return;
        }
        getPictureData();
    }

    private void getPictureData() {
        // The single item only triggers the load on an io thread, and the list is delivered on the
        // main thread. Errors are swallowed, which leaves the grid as it was, and the subscription
        // is disposed at destroy.
        Observable.just(1).map(new Function<Integer, List<FileEntity>>() {
            @Override
            public List<FileEntity> apply(Integer integer) throws Throwable {
                // fileType is read on the io thread. If the chosen view model field holds null,
                // RxJava's map rejects it and the error ends in the empty onError.
                if (fileType == FILE_TYPE_PICTURE) {
                    mainViewModel.initPictureData();
                    return mainViewModel.pictures.get();
                } else {
                    mainViewModel.initVideoData();
                    return mainViewModel.videos.get();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FileEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<FileEntity> fileEntities) {
                        updateDataInfo(fileEntities);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Replaces the adapter's contents with the new list rather than appending to them; a null list
     * is ignored.
     */
    private void updateDataInfo(List<FileEntity> allDatas) {
        if (allDatas != null) {
            fIlesClearRecyclerAdapter.addAllAndClear(allDatas);
        }
    }

    @Override
    public void onClickCallback(View v) {
        // Ids other than the three handled ones are ignored.
        int id = v.getId();
        if (id == R.id.iv_left_back) {
            onBackPressed();
        } else if (id == R.id.tv_check_all) {
            checkAll();
        } else if (id == R.id.tv_clear) {
            clearFile();
        }
    }

    private void clearFile() {
        // The size is re-read on every pass because deletions shrink the list.
        for (int i = 0; i < fIlesClearRecyclerAdapter.getAllDatas().size(); i++) {
            if (fIlesClearRecyclerAdapter.getItem(i).checked.get()) {
                String path = fIlesClearRecyclerAdapter.getItem(i).getPath();
                File file = new File(path);
                // A file that fails to delete stays in the list and stays checked.
                if (FileUtils.delete(file)) {
                    fIlesClearRecyclerAdapter.reMoveItem(i);
                    // Removal shifts the next item into slot i. For example, with checked items at
                    // 0 and 1, deleting 0 sets i to -1, the loop raises it to 0, and the former
                    // item 1 is checked there.
                    i--;

                    // Asks the media scanner to rescan the deleted path so media listings stop
                    // showing the file.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);
                }
            }
        }
    }


    /**
     * Only sets flags; there is no matching uncheck-all path here.
     */
    private void checkAll() {
        for (int i = 0; i < fIlesClearRecyclerAdapter.getAllDatas().size(); i++) {
            fIlesClearRecyclerAdapter.getItem(i).checked.set(true);
        }
    }

    @Override
    public void bindEvent() {
    }

    public void checkPermissions() {
        // Only asked from the dialog's confirm button; a grant starts the same load that initData
        // would run.
        XXPermissions.with(this)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        getPictureData();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        // When the denial is permanent, the system settings page is opened so the
                        // user can grant the permission by hand. Any other denial only shows a
                        // toast.
                        if (never) {
                            XXPermissions.startPermissionActivity(mContext, permissions);
                            showToast("请手动授予应用文件读写权限");
                        } else {
                            showToast("APP获取文件读写权限失败");
                        }
                    }
                });
    }

}
