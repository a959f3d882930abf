/*
 * Pairs a file path that never changes with an observable checked flag, which both the adapter row
 * and its checkbox watch and write.
 */
package com.net.speedvery.entitys;

import androidx.databinding.ObservableField;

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
