/*
 * Runs the speed test twice against a local HttpServer, once while it answers and once after it
 * has been stopped. It then checks the figures shown on the main page and the history rows saved
 * in the database. The server's address reaches SpeedManager through the speedlib.server system
 * property, which must be set before the first run.
 */
package com.net.speedvery;

import static org.junit.Assert.*;

import android.app.Activity;

import com.net.speedvery.entitys.WifiEntity;
import com.net.speedvery.greendao.DbController;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.List;

public class SpeedTest extends AppTestBase {

    /**
     * Expects the progress dialog to be showing as soon as the click returns, then waits until it
     * is hidden, which is taken as the end of the run.
     */
    private static void runTest(Activity main) {
        main.findViewById(R.id.tv_start).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void speedTestShowsFiguresSavesHistoryAndEndsWhenTheServerIsDown() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 means the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/download", exchange -> {
            // Sends 512 KiB of zeros with the length declared up front.
            exchange.sendResponseHeaders(200, 512 * 1024);
            exchange.getResponseBody().write(new byte[512 * 1024]);
            exchange.close();
        });
        server.createContext("/upload", exchange -> {
            // The upload body is read fully before replying. -1 tells HttpServer that the response
            // has no body.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Must be set before the run starts, since SpeedManager reads it at the start of
        // startSpeed.
        System.setProperty("speedlib.server", "http://localhost:" + server.getAddress().getPort());
        Activity main = main(0);
        // No run has happened yet, so the history shows 暂无测速记录 (no records).
        assertEquals("暂无测速记录", text(open(main, R.id.tv_testHistory), R.id.tv_info));
        runTest(main);
        // Stopped between the runs, so that the second run's connections fail.
        server.stop(0);
        // Rejects text ending in "--" or "0B/s", so a real, nonzero download speed must be shown.
        assertFalse(text(main, R.id.tv_down).matches(".*(--|0B/s)"));
        assertFalse(text(main, R.id.tv_up).matches(".*(--|0B/s)"));
        // The delay must be a number of milliseconds, not a timeout or failure text.
        assertTrue(text(main, R.id.tv_delay).matches("延迟：\\d+ms"));
        runTest(main); // the server is down: the test still ends, with no speed
        // Each failed round counts as 0 bytes per second, so the averaged download speed formats
        // as "0B/s".
        assertEquals("下载速度：0B/s", text(main, R.id.tv_down));
        List<WifiEntity> rows = DbController.getInstance(main).searchAllWifi();
        // One row per run, including the failed run.
        assertEquals(2, rows.size());
        // Row 0 holds the second run's 0B/s, so rows come back newest first.
        assertEquals("0B/s", rows.get(0).getDownloadSpeed());
        assertTrue(text(open(main, R.id.tv_testHistory), R.id.tv_info).contains("  上传 " + rows.get(1).getUploadSpeed()));
    }
}
