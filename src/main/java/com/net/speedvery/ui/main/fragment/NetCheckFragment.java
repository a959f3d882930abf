/*
 * Shows the network-check tab, a set of entry points to the network check, network safety, camera
 * check, online devices and network detail screens. Each tap is routed through
 * VTBEventMgr.statEventCommon, and the screen opens only when that call reports eventFinish().
 * Banner and express slots are attached to two containers when the view is built, and the tab
 * event is logged on every resume.
 */
package com.net.speedvery.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.net.speedvery.R;
import com.net.speedvery.databinding.FragmentNetCheckBinding;
import com.net.speedvery.ui.camera.CameraCheckActivity;
import com.net.speedvery.ui.netcheck.NetCheckActivity;
import com.net.speedvery.ui.netcheck.NetDetailActivity;
import com.net.speedvery.ui.netcheck.NetOnlineDeviceActivity;
import com.net.speedvery.ui.netcheck.NetSafetyActivity;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

public class NetCheckFragment extends BaseFragment<FragmentNetCheckBinding, BasePresenter> {

    public static NetCheckFragment newInstance() {
        NetCheckFragment fragment = new NetCheckFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_net_check;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        binding.setOnclickListener(this::onClickCallback);
        VTBEventMgr.getInstance().statEventBanner(getActivity(), binding.container);
        // The express slot uses container5, separate from the banner's container, so the two are
        // placed independently in the layout.
        VTBEventMgr.getInstance().statEventExpress(getActivity(),binding.container5);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This fragment sits second in the activity's fragment array, matching the second tab
        // constant used here.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB2);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {
        // Navigation is deferred into the callback, so if eventFinish() is never called, the tap
        // opens nothing. The captured view's id picks the target screen, and ids not listed in the
        // switch are ignored.
        VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                switch (v.getId()){
                    case R.id.iv_check_net://网络检测
                        skipAct(NetCheckActivity.class);
                        break;
                    case R.id.iv_net_safety://网络安全
                        skipAct(NetSafetyActivity.class);
                        break;
                    case R.id.iv_check_camera://摄像头检测
                        skipAct(CameraCheckActivity.class);
                        break;
                    case R.id.iv_online_devices://在线设备
                        skipAct(NetOnlineDeviceActivity.class);
                        break;
                    case R.id.iv_net_detail://网络详情
                        skipAct(NetDetailActivity.class);
                        break;
                }
            }
        });

    }
}
