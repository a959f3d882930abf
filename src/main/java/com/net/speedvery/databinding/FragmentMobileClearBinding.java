/*
 * Binds the storage tab. Taps on the battery, phone, picture and video entries go to one click
 * listener. Four size labels show fields of MainViewModel.
 */
package com.net.speedvery.databinding;

import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.net.speedvery.R;
import com.net.speedvery.ui.main.MainViewModel;

public class FragmentMobileClearBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ConstraintLayout layoutProgress;

    public FragmentMobileClearBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        layoutProgress = root.findViewById(R.id.layout_progress);
    }

    public void setOnclickListener(View.OnClickListener listener) {
        setOnClickListener(listener, R.id.tv_battery, R.id.tv_mobile, R.id.tv_picture, R.id.tv_video);
    }

    public void setMainViewModel(MainViewModel mainViewModel) {
        // Each label is wired to its field through updateRegistration with a redraw step, so this
        // is meant to be called once rather than on every change.
        showSize(R.id.tv_total_size, "总空间：", mainViewModel.totalSize);
        showSize(R.id.tv_free_size, "可用空间：", mainViewModel.freeSize);
        showSize(R.id.tv_picture_size, "图片：", mainViewModel.picturesSize);
        showSize(R.id.tv_video_size, "视频：", mainViewModel.videosSize);
    }

    private void showSize(int viewId, String label, ObservableField<Long> size) {
        TextView view = getRoot().findViewById(viewId);
        // A null size prints --, which is the state before sizes are loaded; otherwise Formatter
        // turns the byte count into a unit-scaled string.
        updateRegistration(size, () -> view.setText(label + (size.get() == null ? "--" : Formatter.formatFileSize(view.getContext(), size.get()))));
    }
}
