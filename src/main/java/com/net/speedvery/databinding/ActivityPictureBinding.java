package com.net.speedvery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.net.speedvery.R;
import com.net.speedvery.ui.clear.PictureAndVideoActivity;

public class ActivityPictureBinding extends ViewDataBinding {
    public final RecyclerView rvFiles;
    public final TextView tvTitle;

    public ActivityPictureBinding(View root) {
        super(root);
        rvFiles = root.findViewById(R.id.rv_files);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    public void setFileType(int fileType) {
        tvTitle.setText(fileType == PictureAndVideoActivity.FILE_TYPE_PICTURE ? "图片清理" : "视频清理");
    }
}
