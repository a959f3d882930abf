/*
 * Binds the tab that holds the cache-size label and four clickable rows.
 */
package com.net.speedvery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.net.speedvery.R;

public class FragmentCentreBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView tvCacheSize;

    public FragmentCentreBinding(View root) {
        super(root);
        container = root.findViewById(R.id.container);
        tvCacheSize = root.findViewById(R.id.tv_cache_size);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // One listener serves all four rows, so the listener must tell them apart by view id.
        setOnClickListener(listener, R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4);
    }

    public void setTotalCacheSize(String totalCacheSize) {
        // Only a prefix is added, so the caller supplies the already formatted size, for example
        // 1.5M, which shows as 缓存大小：1.5M.
        tvCacheSize.setText("缓存大小：" + totalCacheSize);
    }
}
