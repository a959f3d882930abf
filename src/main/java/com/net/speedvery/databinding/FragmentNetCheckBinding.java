/*
 * Binds the network-check tab, exposing two frame containers. Taps on five icons (network check,
 * safety, camera, online devices and detail) go to one listener, which tells them apart by view
 * id.
 */
package com.net.speedvery.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.net.speedvery.R;

public class FragmentNetCheckBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final FrameLayout container5;

    public FragmentNetCheckBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        container5 = root.findViewById(R.id.container5);
    }

    public void setOnclickListener(View.OnClickListener listener) {
        setOnClickListener(listener, R.id.iv_check_net, R.id.iv_net_safety, R.id.iv_check_camera, R.id.iv_online_devices, R.id.iv_net_detail);
    }
}
