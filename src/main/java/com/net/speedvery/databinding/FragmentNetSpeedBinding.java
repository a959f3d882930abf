/*
 * Binds the speed-test tab. The start and history buttons share a click listener. The download,
 * upload and delay labels show fields of MainViewModel and are each redrawn through
 * updateRegistration.
 */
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

    public FragmentNetSpeedBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener, R.id.tv_start, R.id.tv_testHistory);
    }

    public void setMainViewModel(MainViewModel mainViewModel) {
        showSpeed(R.id.tv_down, "下载速度：", mainViewModel.downSpeed);
        showSpeed(R.id.tv_up, "上传速度：", mainViewModel.upSpeed);
        TextView delay = getRoot().findViewById(R.id.tv_delay);
        // Delay gets no unit conversion: its value is appended as it stands, while both speeds go
        // through ConverUtil.fomartSpeedStr.
        updateRegistration(mainViewModel.delay, () -> delay.setText("延迟：" + (mainViewModel.delay.get() == null ? "--" : mainViewModel.delay.get())));
    }

    private void showSpeed(int viewId, String label, ObservableField<Long> speed) {
        TextView view = getRoot().findViewById(viewId);
        // A null speed prints --, which is what shows before any test has filled the field.
        updateRegistration(speed, () -> view.setText(label + (speed.get() == null ? "--" : ConverUtil.fomartSpeedStr(speed.get()))));
    }
}
