package com.pelvonix.ExpressTruckTax;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import replacement.server.ServerReplacement;

/**
 * Runs the app's screens under Robolectric against the server replacement, started on a free port
 * of this machine for each test; the app's server setting points at it.
 */
public abstract class AppTestSupport {
    protected ServerReplacement server;

    @Before
    public void startServer() {
        server = ServerReplacement.start(0);
        System.setProperty(ApplicationConfig.SERVER_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, moving its clock on, until the condition holds; fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
