package com.selrono.app.dating;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.selrono.app.baselibrary.network.NetWordResult;
import com.selrono.app.baselibrary.network.NetWorkCallBack;
import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.dating.im.IMHelper;
import com.selrono.app.dating.model.UserLoginModel;
import com.selrono.app.dating.network.NetWorkRequest;
import com.selrono.app.dating.util.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Base of the app's tests: the stand-in server runs on the port of the manifest's URL, and the
 * main looper is run until the replies that OkHttp's threads post have arrived.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getApplicationInfo("com.selrono.app.dating", PackageManager.GET_META_DATA);
        server = new StubServer(Uri.parse(info.metaData.getString("URL")).getPort());
        server.start();
    }

    /**
     * Static state outlives a test in Robolectric: ARouter keeps the first test's Application, and the
     * app's caches of the stored config, gender choice and user would skip this test's empty storage.
     */
    @Before
    public void resetStaticState() throws Exception {
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", RuntimeEnvironment.getApplication());
        setStatic("com.selrono.app.dating.util.AppUtil", "config", null);
        setStatic("com.selrono.app.dating.util.AppUtil", "manWomanModel", null);
        setStatic("com.selrono.app.dating.util.UserUtil", "user", null);
    }

    private static void setStatic(String type, String name, Object value) throws Exception {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopServer() {
        IMHelper.getInstance().logout();
        server.stop();
    }

    /**
     * Logs a seeded user in as the SMS-code login does (the code is put in the server's state), and
     * stores the answer as the app stores its user.
     */
    protected UserLoginModel loginAs(String phone) throws Exception {
        synchronized (server.lock) {
            server.api.codes.put(phone, "123456");
        }
        final NetWordResult[] answer = new NetWordResult[1];
        NetWorkRequest.login("", "", "86", phone, "123456", new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                answer[0] = result;
            }

            @Override
            public void onFail(NetWordResult result, String message) {
                answer[0] = result;
            }

            @Override
            public void onBegin() {
            }

            @Override
            public void onEnd() {
            }
        }));
        waitFor(() -> answer[0] != null);
        UserUtil.saveUserMine(GsonUtil.GsonToBean(answer[0].getResult(), UserLoginModel.class));
        return UserUtil.user();
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the app asked for next, as Android would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Class<T> type) throws Exception {
        // ARouter may start the screen from its own thread
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null && view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
