/*
 * Robolectric tests of registration for a phone number the server does not know. A phone login
 * leads to RegisterActivity, which first asks for a gender on Splansh2Activity, then takes an
 * album photo, then verifies the phone again in its own form. After that the new account's photo
 * becomes its face and the VIP offer can be skipped. Other tests cover an already registered
 * number, an upload that fails with the server stopped, and a code asked for twice that restarts a
 * single countdown. verifyPhone works on either screen because both use the same view ids.
 */
package com.selrono.app.dating.onboarding;

import static com.selrono.app.dating.onboarding.OnboardingJobsTest.agree;
import static com.selrono.app.dating.onboarding.OnboardingJobsTest.shown;
import static com.selrono.app.dating.onboarding.OnboardingJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.selrono.app.dating.AppTest;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.HomeActivity;
import com.selrono.app.dating.activity.LoginActivity;
import com.selrono.app.dating.activity.RegisterActivity;
import com.selrono.app.dating.activity.Splansh2Activity;
import com.selrono.app.dating.activity.VipCenterActivity;
import com.selrono.app.dating.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * J08 (with J45's skip): an unknown phone chooses a gender, registers, uploads an album photo (its face)
 * and skips the VIP offer.
 */
public class RegisterJobsTest extends AppTest {
    /**
     * This number is not registered on the server, so logging in with it leads to registration.
     */
    private static final String PHONE = "13900000099";

    /** Phone stage of a login form (LoginActivity or PhoneVerifyView): number, code, submit. */
    private void verifyPhone(Activity screen, String phone) throws Exception {
        agree(screen);
        click(screen, R.id.tv_other);
        type(screen, R.id.edt_phone, phone);
        click(screen, R.id.tv_getcode);
        // The code field is filled only after the verify stage shows, once the server has sent a
        // code that getLastCode can return.
        waitFor(() -> shown(screen, R.id.rl_verify));
        type(screen, R.id.edt_verifycode, server.getLastCode(phone));
        click(screen, R.id.tv_next);
    }

    /** Picks a small PNG into the album's first slot. */
    private void pickPhoto(RegisterActivity register) throws Exception {
        click(register, R.id.iv_album1);
        File photo = new File(register.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4x4 bitmap is compressed to a real PNG, so the file is a small image that can be
            // decoded.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery request that the album tap started is answered with RESULT_OK and the file's
        // URI; the delete icon then shows the slot is filled.
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        assertTrue(shown(register, R.id.icon_delete1));
    }

    /** Seconds the resend countdown shows; 0 once it offers a new code. */
    private static int countdown(Activity screen) {
        String text = ((TextView) screen.findViewById(R.id.tv_count)).getText().toString();
        // Any non-digit is stripped from countdown text, so "重新发送(59s)" gives 59; text without
        // that prefix gives 0.
        return text.startsWith("重新发送") ? Integer.parseInt(text.replaceAll("\\D", "")) : 0;
    }

    @Test
    public void j08_unknownPhoneRegistersWithAlbumThenSkipsVipOffer() throws Exception {
        verifyPhone(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE);
        // The login answer arrives later, so the test waits until some activity has been started.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        RegisterActivity register = next(RegisterActivity.class);
        // No first-run choice is stored: the gender step comes first, without its login link.
        Intent ask = shadowOf(register).getNextStartedActivityForResult().intent;
        Splansh2Activity gender = Robolectric.buildActivity(Splansh2Activity.class, ask).setup().get();
        assertEquals(View.INVISIBLE, gender.findViewById(R.id.tv_login).getVisibility());
        click(gender, R.id.tv_woman1);
        click(gender, R.id.tv_confirm);
        shadowOf(register).receiveResult(ask, shadowOf(gender).getResultCode(), null);
        // With no photo yet, the next button stays disabled.
        assertFalse(register.findViewById(R.id.tv_next).isEnabled());

        pickPhoto(register);
        click(register, R.id.tv_next);
        // The phone stage's views only exist after the photo step is submitted.
        waitFor(() -> register.findViewById(R.id.edt_phone) != null);

        verifyPhone(register, PHONE);
        waitFor(register::isFinishing);
        long id = UserUtil.user().getUser().getUserId();
        assertEquals(PHONE, server.getUser(id).phone);
        // The upload finishes after registration, so the test waits until the one photo is stored
        // and the face is set to its URL.
        waitFor(() -> server.getUser(id).photos.size() == 1 && server.getUser(id).user.get("face").getAsString().equals(server.getUser(id).photos.get(0).url));
        // The server records sex 2 for the choice made with tv_woman1.
        assertEquals(2, server.getUser(id).sex());
        VipCenterActivity offer = next(VipCenterActivity.class);
        // tv_right skips the VIP offer and goes on to home.
        click(offer, R.id.tv_right);
        next(HomeActivity.class);
    }

    @Test
    public void j08_skippedAlbumThenRegisteredPhoneIsRefused() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // tv_jump skips the album step and goes straight to the phone form.
        click(register, R.id.tv_jump);
        verifyPhone(register, "13800000002");
        // An already registered number is refused with a toast, and registration stays open.
        waitFor(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void j08_failedAlbumUploadClosesItsProgressDialog() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        pickPhoto(register);
        // The server is stopped after the photo is picked, so only the upload started by next
        // fails.
        server.stop();
        click(register, R.id.tv_next);
        waitFor(() -> "上传失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog opened for the upload is closed again after the failure.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j08_codeAskedAgainRestartsOneCountdown() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.tv_jump);
        agree(register);
        click(register, R.id.tv_other);
        type(register, R.id.edt_phone, PHONE);
        click(register, R.id.tv_getcode);
        // The first countdown runs until it reads 57 or less, which is at least two seconds into
        // it.
        waitFor(() -> countdown(register) > 0 && countdown(register) <= 57);
        // tv_previous goes back to the number stage so the code can be asked for again.
        click(register, R.id.tv_previous);
        long start = System.currentTimeMillis();
        click(register, R.id.tv_getcode);
        // The new code's countdown starts again from 60 on one timer: it shows 56 after three seconds.
        waitFor(() -> countdown(register) > 0 && countdown(register) <= 56);
        // An old timer still running would read 56 within about a second of the new request.
        // Taking over 2500 ms shows the count restarted at 60 on a single timer.
        assertTrue(System.currentTimeMillis() - start > 2500);
    }
}
