// Stand-in for the speed test library (com.tools.speedlib).
// Delay to the ping host, then timed HTTP rounds against the server in the system property
// "speedlib.server". Call startSpeed off the main thread; listeners run on the main thread.
package com.tools.speedlib;

import android.os.Handler;
import android.os.Looper;

import com.tools.speedlib.listener.NetDelayListener;
import com.tools.speedlib.listener.SpeedListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

public class SpeedManager {
    private static final int UPLOAD_BYTES = 256 * 1024;
    private final Handler main = new Handler(Looper.getMainLooper());
    private NetDelayListener netDelayListener;
    private SpeedListener speedListener;
    private String pingCmd;
    private int speedCount;
    private int timeOut;

    public void startSpeed() {
        String delay;
        try {
            long start = System.nanoTime();
            delay = InetAddress.getByName(pingCmd).isReachable(timeOut) ? (System.nanoTime() - start) / 1000000 + "ms" : "连接超时";
        } catch (IOException e) {
            delay = "无法连接";
        }
        String result = delay;
        main.post(() -> netDelayListener.result(result));
        String server = System.getProperty("speedlib.server", "http://localhost:8080");
        long downTotal = 0, upTotal = 0;
        for (int i = 0; i < speedCount; i++) {
            long down = round(server + "/download", false);
            long up = round(server + "/upload", true);
            downTotal += down;
            upTotal += up;
            main.post(() -> speedListener.speeding(down, up));
        }
        long finalDown = downTotal / Math.max(1, speedCount), finalUp = upTotal / Math.max(1, speedCount);
        main.post(() -> speedListener.finishSpeed(finalDown, finalUp));
    }

    private long round(String address, boolean upload) {
        long start = System.nanoTime(), bytes = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(timeOut);
            connection.setReadTimeout(timeOut);
            if (upload) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(UPLOAD_BYTES);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(new byte[UPLOAD_BYTES]);
                }
                bytes = UPLOAD_BYTES;
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return 0;
            } else {
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[16 * 1024];
                    for (int n; System.nanoTime() - start < timeOut * 1000000L && (n = in.read(buffer)) != -1; ) bytes += n;
                }
            }
            connection.disconnect();
        } catch (IOException e) {
            return 0;
        }
        return bytes * 1000000000L / Math.max(1, System.nanoTime() - start);
    }

    public static class Builder {
        private final SpeedManager manager = new SpeedManager();

        public Builder setNetDelayListener(NetDelayListener listener) {
            manager.netDelayListener = listener;
            return this;
        }

        public Builder setSpeedListener(SpeedListener listener) {
            manager.speedListener = listener;
            return this;
        }

        public Builder setPindCmd(String host) {
            manager.pingCmd = host;
            return this;
        }

        public Builder setSpeedCount(int count) {
            manager.speedCount = count;
            return this;
        }

        public Builder setSpeedTimeOut(int timeOut) {
            manager.timeOut = timeOut;
            return this;
        }

        public SpeedManager builder() {
            return manager;
        }
    }
}
