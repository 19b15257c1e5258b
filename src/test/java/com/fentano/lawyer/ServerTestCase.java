package com.fentano.lawyer;

import android.os.Looper;

import com.fentano.server.FentanoServer;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server stand-in, with fentano.server pointing at it.
 */
public abstract class ServerTestCase {

    protected FentanoServer server;

    @Before
    public void startServer() throws Exception {
        server = new FentanoServer();
        server.start();
        System.setProperty("fentano.server", server.url());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty("fentano.server");
        server.shutdown();
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
