// Stand-in for the maker's base library (com.viterbi.common).
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText("关于我们\n\n" + getApplicationInfo().loadLabel(getPackageManager()));
        setContentView(page);
    }
}
