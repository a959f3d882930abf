/*
 * Launch screen that waits for a short countdown and then checks whether the privacy terms were
 * accepted. If they were not, a dialog offers accept, decline or reading the privacy and agreement
 * pages. Accepting starts third-party SDK setup, continues and stores the flag, while declining
 * exits the app. Continuing runs VTBCore.init, then the splash ad via VTBEventMgr, whose finish
 * opens MainActivity and closes this screen. The countdown subscription is disposed at destroy.
 */
package com.net.speedvery.ui.launcher;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.killua.ui.utils.UIUtils;
import com.net.speedvery.App;
import com.net.speedvery.R;
import com.net.speedvery.databinding.ActivityLauncherBinding;
import com.net.speedvery.ui.main.MainActivity;
import com.viterbi.basecore.VTBCore;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherContract.Presenter>
        implements LauncherContract.View {

    private static final String TAG = LauncherActivity.class.getName();
    /**
     * Set synchronously in onSubscribe during onCreate, so it is non-null by the time onDestroy
     * disposes it.
     */
    private Disposable disposable;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        Log.i(TAG, "onCreate: "+UIUtils.getScreenWidthDp(this));
        createPresenter(new LauncherPresenter(this));
        // The interval ticks at 0, 1 and 2 seconds, and map turns 0, 1 and 2 into 2, 1 and 0.
        // take(3) completes right after the third tick, about two seconds in, and only onComplete
        // acts, calling permissionsCheck on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        return 2 - aLong.intValue();
                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   disposable = d;
                               }

                               @Override
                               public void onNext(Integer i) {
                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onComplete() {
                                   permissionsCheck();
                               }
                           }
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the countdown, so permissionsCheck does not run if the screen is left
        // early.
        disposable.dispose();
    }

    @Override
    public void initView() {

    }


    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void bindEvent() {

    }


    /**
     * 启动开屏页广告
     */
    private void start() {
        // The ad is placed in binding.container; finishing the launcher removes it from the back
        // stack, so Back from MainActivity does not return here.
        VTBEventMgr.getInstance().statEventSplash(this, binding.container, new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


//================以下是隐私协议相关================//

    /**
     * 隐私政策协议检查
     */
    private void permissionsCheck() {
        // A stored true skips the dialog on every later launch.
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            showPermissionsDialog();
        } else {
            toMain();
        }
    }

    /**
     * 隐私协议弹窗
     */
    private void showPermissionsDialog() {
        final PermissionsDialog permissionsDialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onYes() {
                // The SDKs are started and startup continues before the acceptance is saved.
                App.getInstance().initThirdSdk();
                toMain();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                App.getInstance().exit();
            }

            @Override
            public void onYinsi() {
                // Both links open the same screen, with the type extra taken from the enum
                // constant's name and the app and company display names passed along.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例公司");
                intent.putExtra("replayAppName", "手机卫士管家");
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例公司");
                intent.putExtra("replayAppName", "手机卫士管家");
                startActivity(intent);
            }
        });
        permissionsDialog.show();
    }

    /**
     * 初始化SDK后进入开屏页
     */
    @Override
    public void toMain() {
        // The splash ad starts only after the core library reports that initialization has
        // finished.
        VTBCore.init(this, App.viterbi_app_channel, new VTBCore.VTBCoreInitCallback() {
            @Override
            public void initFinish() {
                start();
            }
        });
    }


    @Override
    public void networkstateChange(boolean netStatus) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 申请相机和存储权限，无论结果如何都继续初始化
     */
    public void checkPermissions() {
        // The library's default onDenied runs first, and the presenter is then called just as on a
        // grant.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA,Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        presenter.initWithPermissions();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        presenter.initWithPermissions();
                    }
                });
    }
}
