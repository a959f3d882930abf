// Stand-in for the maker's base library (com.viterbi.common).
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class FeedbackActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        EditText content = new EditText(this);
        content.setHint("意见反馈：请输入您的意见或建议");
        setContentView(content);
    }
}
