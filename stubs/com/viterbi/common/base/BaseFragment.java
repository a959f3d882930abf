// Stand-in for the maker's base library (com.viterbi.common).
package com.viterbi.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment<V extends ViewDataBinding, P extends BasePresenter> extends Fragment implements View.OnClickListener {
    protected V binding;
    protected P presenter;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, onSetLayoutId(), container, false);
        initView();
        bindEvent();
        return binding.getRoot();
    }

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    private BaseActivity<?, ?> host() {
        return (BaseActivity<?, ?>) requireActivity();
    }

    public void skipAct(Class<?> cls) {
        host().skipAct(cls);
    }

    public void skipAct(Class<?> cls, Bundle bundle) {
        host().skipAct(cls, bundle);
    }

    public void showToast(String msg) {
        host().showToast(msg);
    }

    public void showLoadingDialog() {
        host().showLoadingDialog();
    }

    public void hideLoadingDialog() {
        host().hideLoadingDialog();
    }
}
