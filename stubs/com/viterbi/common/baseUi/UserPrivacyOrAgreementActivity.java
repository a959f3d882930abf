// Stand-in for the maker's base library (com.viterbi.common).
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    public enum PRIVACY {privacy, agreement}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type")) ? "隐私政策" : "用户协议";
        TextView page = new TextView(this);
        page.setText(title + "\n\n" + getIntent().getStringExtra("replayCompanyName") + "为您提供“"
                + getIntent().getStringExtra("replayAppName") + "”，请仔细阅读本" + title + "。");
        setTitle(title);
        setContentView(page);
    }
}
