/*
 * Shows every stored speed-test record as text, in the newest-first order returned by
 * DbController.
 */
package com.net.speedvery.ui.speedhistroy;

import com.net.speedvery.entitys.WifiEntity;
import com.net.speedvery.greendao.DbController;
import com.net.speedvery.ui.InfoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SpeedHistoryActivity extends InfoActivity {

    @Override
    public void initView() {
        binding.tvTitle.setText("测速记录");
        List<WifiEntity> rows = DbController.getInstance(this).searchAllWifi();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        StringBuilder text = new StringBuilder();
        for (WifiEntity row : rows) {
            // Each record takes two lines followed by a blank line; trim later drops the trailing
            // blank lines.
            text.append(format.format(new Date(row.getTime()))).append("  ").append(row.getNetworkType())
                    .append("\n下载 ").append(row.getDownloadSpeed()).append("  上传 ").append(row.getUploadSpeed())
                    .append("  延迟 ").append(row.getMs()).append("\n\n");
        }
        // An empty table shows a placeholder instead of empty text.
        binding.tvInfo.setText(rows.isEmpty() ? "暂无测速记录" : text.toString().trim());
    }
}
