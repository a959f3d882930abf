/*
 * Binds the picture and video list screen, caching the file list view; setFileType picks the
 * screen title from the file type.
 */
package com.net.speedvery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.net.speedvery.R;
import com.net.speedvery.ui.clear.PictureAndVideoActivity;

public class ActivityPictureBinding extends ViewDataBinding {
    public final RecyclerView rvFiles;

    public ActivityPictureBinding(View root) {
        super(root);
        rvFiles = root.findViewById(R.id.rv_files);
    }

    /**
     * Any value other than PictureAndVideoActivity.FILE_TYPE_PICTURE, unknown values included,
     * gets the video title.
     */
    public void setFileType(int fileType) {
        ((TextView) getRoot().findViewById(R.id.tv_title)).setText(fileType == PictureAndVideoActivity.FILE_TYPE_PICTURE ? "图片清理" : "视频清理");
    }
}
