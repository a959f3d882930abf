/*
 * Binds the launcher layout and exposes its single frame container, which is looked up once by id
 * when the binding is built.
 */
package com.net.speedvery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.net.speedvery.R;

public class ActivityLauncherBinding extends ViewDataBinding {
    public final FrameLayout container;

    public ActivityLauncherBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
    }
}
