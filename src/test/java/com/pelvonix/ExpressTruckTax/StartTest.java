/*
 * Launches SplashScreen under Robolectric and checks what follows it: a READ_PHONE_STATE request
 * when the server is unreachable, the intro pager normally, or the store page for a newer version.
 * The server address goes in through the system property that ApplicationConfig names, and the
 * inherited launch, next, waitFor and server members do the launching, waiting and answering.
 */
package com.pelvonix.ExpressTruckTax;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.pelvonix.ExpressTruckTax.controller.SplashScreen;
import com.pelvonix.ExpressTruckTax.controller.ViewPagerStyle1Activity;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.net.ServerSocket;

/** The launch, from SplashScreen to the intro pager. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void withoutServerTheFailedIpLookUpGoesOnToAskForThePhoneStatePermission() throws Exception {
        int closedPort;
        // Port 0 lets the system choose a free port, and closing the socket at once leaves nothing
        // listening there, so the app's server calls get a refused connection.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ApplicationConfig.SERVER_URL_PROPERTY, "http://127.0.0.1:" + closedPort);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // The request comes only after the failed call ends asynchronously, so the test polls
        // instead of asserting at once.
        waitFor("the permission request", () -> shadow.getLastRequestedPermission() != null);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadow.getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void withThePermissionTheSplashReachesTheIntroPager() {
        assertEquals(ViewPagerStyle1Activity.class.getName(), next(launch(), "the next screen").getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheStorePageInstead() {
        // CheckLatestVersion announces this value, and it must be higher than the app's own
        // version for SplashScreen to take the store branch.
        server.store().latestVersion = "9.0";
        SplashScreen splash = launch();
        assertEquals("market://details?id=com.pelvonix.ExpressTruckTax", next(splash, "the next screen").getDataString());
        assertTrue(splash.isFinishing());
    }
}
