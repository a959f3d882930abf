package com.net.speedvery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.net.speedvery.entitys.WifiEntity;
import com.net.speedvery.greendao.DbController;
import com.net.speedvery.ui.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.List;

public class SpeedTest extends AppTestBase {
    private HttpServer server;

    /** A speed test server on loopback: GET /download sends 512 KB, POST /upload reads the body. */
    private void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/download", exchange -> {
            exchange.sendResponseHeaders(200, 512 * 1024);
            exchange.getResponseBody().write(new byte[512 * 1024]);
            exchange.close();
        });
        server.createContext("/upload", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("speedlib.server", "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    private void runTest(MainActivity main) {
        main.findViewById(R.id.tv_start).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void speedTestShowsFiguresAndSavesHistory() throws Exception {
        startServer();
        MainActivity main = main(0);
        runTest(main);
        assertFalse(text(main, R.id.tv_down).matches(".*(--|0B/s)"));
        assertFalse(text(main, R.id.tv_up).matches(".*(--|0B/s)"));
        assertTrue(text(main, R.id.tv_delay).matches("延迟：\\d+ms"));
        runTest(main);
        List<WifiEntity> rows = DbController.getInstance(main).searchAllWifi();
        assertEquals(2, rows.size());

        Activity history = open(main, R.id.tv_testHistory);
        String shown = text(history, R.id.tv_info);
        assertTrue(shown.indexOf(rows.get(0).getDownloadSpeed()) >= 0);
        assertTrue(rows.get(0).getTime() >= rows.get(1).getTime());
    }

    @Test
    public void serverDownStillEndsTheTest() {
        MainActivity main = main(0);
        assertEquals("暂无测速记录", text(open(main, R.id.tv_testHistory), R.id.tv_info));
        System.setProperty("speedlib.server", "http://localhost:1");
        runTest(main);
        assertEquals("下载速度：0B/s", text(main, R.id.tv_down));
        assertEquals(1, DbController.getInstance(main).searchAllWifi().size());
    }
}
