/*
 * Shows the personal-centre tab: a cache size readout plus rows that clear the cache or open the
 * feedback, privacy and about screens. The cache size is recomputed each time the fragment starts
 * and again after a clear, and is pushed into the layout through data binding.
 */
package com.net.speedvery.ui.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.killua.ui.utils.CacheDataManager;
import com.net.speedvery.R;
import com.net.speedvery.databinding.FragmentCentreBinding;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

public class CentreFragment extends BaseFragment<FragmentCentreBinding, BasePresenter> {
    /**
     * The last computed cache size text, as bound to the layout.
     */
    private String totalCacheSize;

    public static CentreFragment newInstance() {
        CentreFragment fragment = new CentreFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_centre;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        binding.setOnClickListener(this::onClickCallback);
        VTBEventMgr.getInstance().statEventBanner(getActivity(), binding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB4);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recomputed on every start, so the readout is refreshed each time the tab comes back into
        // view, for example after returning from another screen.
        initCacheSize();
    }

    /**
     * Asks CacheDataManager for the total cache size string. Any exception falls back to "0.0M",
     * so the layout still gets a value.
     */
    private void initCacheSize() {
        try {
            totalCacheSize = CacheDataManager.getTotalCacheSize(getContext());
        } catch (Exception e) {
            totalCacheSize = "0.0M";
            e.printStackTrace();
        }
        binding.setTotalCacheSize(totalCacheSize);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.layout_1:
                // Clears first and then recomputes, so the readout shows the size left after
                // clearing.
                CacheDataManager.clearAllCache(getContext());
                initCacheSize();
                break;
            case R.id.layout_2:
                skipAct(FeedbackActivity.class);

                break;
            case R.id.layout_3:
                // Passes the privacy enum constant's name under "type", together with a company
                // name and an app name, to the agreement screen.
                Bundle privacy = new Bundle();
                privacy.putString("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                privacy.putString("replayCompanyName", "示例科技");
                privacy.putString("replayAppName", "手机卫士管家");
                skipAct(UserPrivacyOrAgreementActivity.class, privacy);
                break;
            case R.id.layout_4:
                skipAct(AboutActivity.class);

                break;
        }

    }
}
