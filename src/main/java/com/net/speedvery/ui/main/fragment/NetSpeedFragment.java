/*
 * Shows the speed-test tab, where the user can start a test or open the speed history. It takes
 * MainViewModel from the activity's provider and binds it to the layout, so speeds and delay
 * appear through data binding. It observes showLoading to show or hide a loading dialog during a
 * run. A start tap goes through VTBEventMgr.statEventCommon first, and the test begins only in its
 * eventFinish() callback.
 */
package com.net.speedvery.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.net.speedvery.R;
import com.net.speedvery.databinding.FragmentNetSpeedBinding;
import com.net.speedvery.ui.main.MainViewModel;
import com.net.speedvery.ui.speedhistroy.SpeedHistoryActivity;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

public class NetSpeedFragment extends BaseFragment<FragmentNetSpeedBinding, BasePresenter> {

    private MainViewModel mainViewModel;
    private ViewModelProvider viewModelProvider;


    public static NetSpeedFragment newInstance() {
        NetSpeedFragment fragment = new NetSpeedFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_net_speed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewModelProvider == null) {
            // Scoping the provider to the activity gives this fragment the activity's
            // MainViewModel rather than a fragment-owned one. It is obtained in onCreate, which
            // runs before the view is built, so initView() can bind it.
            viewModelProvider = new ViewModelProvider(getActivity());
        }

        mainViewModel = viewModelProvider.get(MainViewModel.class);

    }

    @Override
    public void initView() {
        binding.setOnClickListener(this);
        binding.setMainViewModel(mainViewModel);

        // The observer is tied to this fragment's lifecycle. A true value shows the dialog, and
        // false, sent from finishSpeed(), hides it.
        mainViewModel.showLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
               if(aBoolean){
                   showLoadingDialog();
               }else {
                   hideLoadingDialog();
               }
            }
        });

        VTBEventMgr.getInstance().statEventBanner(getActivity(), binding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB1);
    }

    @Override
    public void onClickCallback(View v) {

        switch (v.getId()){
            case R.id.tv_start:
                VTBEventMgr.getInstance().statEventCommon(getActivity(), new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        // Each call builds a new SpeedManager and a new subscription, so every
                        // completed start tap begins a separate run.
                        mainViewModel.startNetSpeedTest();
                    }
                });
                break;
            case R.id.tv_testHistory:
                skipAct(SpeedHistoryActivity.class);
                break;
        }
    }

    @Override
    public void bindEvent() {

    }
}
