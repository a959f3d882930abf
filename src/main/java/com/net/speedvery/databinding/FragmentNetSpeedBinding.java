package com.net.speedvery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.net.speedvery.R;
import com.net.speedvery.ui.main.MainViewModel;
import com.tools.speedlib.utils.ConverUtil;

public class FragmentNetSpeedBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView tvDown;
    public final TextView tvUp;
    public final TextView tvDelay;
    public final TextView tvStart;
    public final TextView tvTestHistory;

    public FragmentNetSpeedBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        tvDown = root.findViewById(R.id.tv_down);
        tvUp = root.findViewById(R.id.tv_up);
        tvDelay = root.findViewById(R.id.tv_delay);
        tvStart = root.findViewById(R.id.tv_start);
        tvTestHistory = root.findViewById(R.id.tv_testHistory);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        tvStart.setOnClickListener(listener);
        tvTestHistory.setOnClickListener(listener);
    }

    public void setMainViewModel(MainViewModel mainViewModel) {
        showSpeed(tvDown, "下载速度：", mainViewModel.downSpeed);
        showSpeed(tvUp, "上传速度：", mainViewModel.upSpeed);
        updateRegistration(mainViewModel.delay, () -> tvDelay.setText("延迟：" + (mainViewModel.delay.get() == null ? "--" : mainViewModel.delay.get())));
    }

    private void showSpeed(TextView view, String label, ObservableField<Long> speed) {
        updateRegistration(speed, () -> view.setText(label + (speed.get() == null ? "--" : ConverUtil.fomartSpeedStr(speed.get()))));
    }
}
