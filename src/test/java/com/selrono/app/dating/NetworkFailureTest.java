package com.selrono.app.dating;

import static org.junit.Assert.assertEquals;

import com.selrono.app.dating.activity.HomeActivity;
import com.selrono.app.dating.model.ManWomanModel;
import com.selrono.app.dating.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * A request that never reaches the server still ends in onFail with an error object: the recommend
 * presenter reads its code, and the screen shows the network message instead of crashing.
 */
public class NetworkFailureTest extends AppTest {

    @Test
    public void unreachableServerReachesTheScreenAsAMessage() throws Exception {
        server.stop();
        ManWomanModel choice = new ManWomanModel();
        choice.setMe(1);
        choice.setLike(2);
        AppUtil.saveManWoman(choice);
        AppUtil.saveRemindTime(Long.MAX_VALUE);
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
