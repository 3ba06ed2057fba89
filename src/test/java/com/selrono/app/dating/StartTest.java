/*
 * Checks the launch path. Starting the launcher activity must load the config from the server.
 * After the main looper advances 1.5 seconds, the app must have started the second splash screen
 * and be finishing the first.
 */
package com.selrono.app.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selrono.app.dating.activity.Splansh2Activity;
import com.selrono.app.dating.activity.SplanshActivity;
import com.selrono.app.dating.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J01: the launcher fetches the config and, 1.5 s later, opens the first-run screen (README's start). */
public class StartTest extends AppTest {

    @Test
    public void j01_launcherFetchesConfigAndOpensFirstRunScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selrono.app.dating");
        Activity splash = Robolectric.buildActivity(SplanshActivity.class, launch).setup().get();
        // The config answer comes back from an OkHttp thread and is posted to the main looper, so
        // the looper is idled until AppUtil holds it.
        waitFor(() -> AppUtil.config() != null);
        assertNotNull(AppUtil.config().getProtocolAddress());
        // Advancing the looper clock by 1500 ms runs the delayed start of the next screen, which
        // next() then picks up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Activity reached = next(Splansh2Activity.class);
        System.out.println("Reached screen: " + reached.getClass().getSimpleName());
        assertEquals(true, splash.isFinishing());
    }
}
