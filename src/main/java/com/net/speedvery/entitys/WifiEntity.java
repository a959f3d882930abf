/*
 * Holds one speed-test record as stored in the wifi table: the network type, a time, and the
 * download, upload and delay values kept as display strings.
 */
package com.net.speedvery.entitys;

public class WifiEntity {
    private String networkType;
    /**
     * Milliseconds since the epoch; DbController orders records by it and SpeedHistoryActivity
     * formats it as a date.
     */
    private long time;
    private String downloadSpeed;
    private String uploadSpeed;
    private String ms;

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(String uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }
}
