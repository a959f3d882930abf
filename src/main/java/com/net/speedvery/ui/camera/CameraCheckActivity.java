/*
 * Reuses the online-device scan, but counts a host only if a TCP connection to the RTSP port 554
 * succeeds within TIMEOUT milliseconds. Any connection failure or timeout counts as no camera.
 */
package com.net.speedvery.ui.camera;

import com.net.speedvery.ui.netcheck.NetOnlineDeviceActivity;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class CameraCheckActivity extends NetOnlineDeviceActivity {
    private static final int RTSP_PORT = 554;

    @Override
    protected String getPageTitle() {
        return "摄像头检测";
    }

    @Override
    protected String getNoneFound() {
        return "未发现摄像头";
    }

    @Override
    protected boolean answers(String host) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, RTSP_PORT), TIMEOUT);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
