package com.net.speedvery.entitys;

import androidx.databinding.ObservableField;

/**
 * A picture or video file in the cleaner's grid, and whether it is checked for deletion.
 */
public class FileEntity {
    private final String path;
    public final ObservableField<Boolean> checked = new ObservableField<>();

    public FileEntity(String path, boolean checked) {
        this.path = path;
        this.checked.set(checked);
    }

    public String getPath() {
        return path;
    }
}
