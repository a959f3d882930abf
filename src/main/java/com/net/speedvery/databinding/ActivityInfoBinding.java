/*
 * Binds the shared info screen layout, exposing its title and body text views, which
 * InfoActivity's subclasses fill in.
 */
package com.net.speedvery.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.net.speedvery.R;

public class ActivityInfoBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvInfo;

    public ActivityInfoBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvInfo = root.findViewById(R.id.tv_info);
    }
}
