/*
 * Drives the certification center and the four submission screens it opens, against the test
 * server. Each test logs a seeded user in and opens the center once its rows are loaded, then
 * follows a row to its screen. The test supplies the inputs: a photo through a faked gallery
 * result, a car model from a picker, or a name and ID number. It then checks the screen (toast,
 * finishing, and the center's row label after a resume) and the requests the server recorded in
 * api.auths.
 */
package com.selrono.app.dating.certify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrono.app.dating.AppTest;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.CarCertifyActivity;
import com.selrono.app.dating.activity.CertifyActivity;
import com.selrono.app.dating.activity.EducationCertifyActivity;
import com.selrono.app.dating.activity.HouseCertifyActivity;
import com.selrono.app.dating.activity.PreFaceAuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J71-J75: the certification center and the four screens it opens; a submission shows back as "认证中". */
public class CertifyJobsTest extends AppTest {
    /**
     * Set by openCenter. label and assertInReview read through it, so openCenter must run first in
     * every test.
     */
    private ActivityController<CertifyActivity> center;

    /** Logs the user in and opens the certification center once its states have come from the server. */
    private CertifyActivity openCenter(String phone) throws Exception {
        loginAs(phone);
        center = Robolectric.buildActivity(CertifyActivity.class).setup();
        // rl_certify3 turning visible is the sign that the server's states have been applied.
        // Labels are read only after that.
        waitFor(() -> center.get().findViewById(R.id.rl_certify3).getVisibility() == View.VISIBLE);
        return center.get();
    }

    private String label(int id) {
        return ((TextView) center.get().findViewById(id)).getText().toString();
    }

    /** The submission screen closes after "提交成功"; the center, resumed, shows the row in review. */
    private void assertInReview(Activity screen, int labelId) throws Exception {
        // Waiting for the screen to finish first means the toast checked next is the one shown on
        // a successful submission.
        waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the center makes it show the new state. The test relies on the
        // resume to pick up the submission.
        center.pause().resume();
        waitFor(() -> label(labelId).equals("认证中"));
    }

    /** The one request the server recorded: its auth type and the photo uploaded with the given upload type. */
    private void assertRecorded(int type, int uploadType) {
        // Only the first recorded request is read, so each test expects exactly one submission.
        // The photo name must end in /files/u/<uploadType>-<digits>.png; for example, upload type
        // 5 matches .../files/u/5-1.png.
        assertEquals(type, server.api.auths.get(0).get("type").getAsInt());
        assertTrue(server.api.auths.get(0).get("name").getAsString().matches(".*/files/u/" + uploadType + "-\\d+\\.png"));
    }

    /** Answers the picker the screen started with a small image file, as the gallery would. */
    private void pickPhoto(Activity screen) throws Exception {
        // The screen must have started an ACTION_GET_CONTENT picker for a result. That same intent
        // is answered below, as the gallery would.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        File file = new File(screen.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few bytes give the file content for the screen to read and upload.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void j71_statusShowsDoneAndInReviewAndOpensOnlyTheOthers() throws Exception {
        server.getUser(10006).auth.addProperty("houseState", 2); // face and car done, education not
        openCenter("13800000006");
        assertEquals(View.VISIBLE, center.get().findViewById(R.id.ll_certify1).getVisibility());
        assertEquals(View.GONE, center.get().findViewById(R.id.tv_certify3).getVisibility());
        assertEquals("认证中", label(R.id.tv_certify2));
        // Taps on the done face row and on the in-review house row must start nothing. The
        // assertNull checks that neither tap queued an activity.
        click(center.get(), R.id.rl_certify0);
        click(center.get(), R.id.tv_certify2);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Only the unfinished education row opens its screen.
        click(center.get(), R.id.tv_certify4);
        next(EducationCertifyActivity.class);
    }

    @Test
    public void j72_carPhotoAndModelAreSubmittedForReview() throws Exception {
        openCenter("13800000005");
        // The permission is granted up front, so the car list loads without a permission request.
        // The second car test covers that request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(center.get(), R.id.tv_certify3);
        CarCertifyActivity car = next(CarCertifyActivity.class);
        click(car, R.id.ll_example);
        // The example area opens a chooser dialog, and its album button leads to the picker that
        // pickPhoto answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_chose_album).performClick();
        pickPhoto(car);
        click(car, R.id.ll_car);
        // The picker dialog appears only after the car list has been fetched, so the test waits
        // for its submit button rather than clicking at once.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.picker_submit).performClick();
        TextView chosen = car.findViewById(R.id.tv_car);
        // The chosen value joins two parts with a space. The server must receive them comma-joined
        // as idNo; for example, "A B" is sent as "A,B".
        assertTrue(chosen.getText().toString().contains(" "));
        click(car, R.id.tv_commit);
        assertInReview(car, R.id.tv_certify3);
        // A car submission is recorded as auth type 2 with upload type 5.
        assertRecorded(2, 5);
        assertEquals(chosen.getText().toString().replace(' ', ','),
                server.api.auths.get(0).get("idNo").getAsString());
    }

    /** The car list waits for storage to be allowed; a failed download or upload ends the waiting dialog with a message. */
    @Test
    public void j72_carListWaitsForStorageAndFailuresEndTheWait() throws Exception {
        openCenter("13800000005");
        click(center.get(), R.id.tv_certify3);
        CarCertifyActivity car = next(CarCertifyActivity.class);
        click(car, R.id.ll_car);
        // Without the permission, the screen asks for it first. The server is stopped only after
        // that request, so the list download that follows the grant fails.
        waitFor(() -> shadowOf(car).getLastRequestedPermission() != null);
        server.stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests itself, so the grant result is delivered
        // by hand.
        car.onRequestPermissionsResult(shadowOf(car).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download must close the waiting dialog as well as show the network message.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(car, R.id.ll_example);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_chose_album).performClick();
        pickPhoto(car);
        click(car, R.id.tv_commit);
        // The photo upload now fails against the stopped server, and it has its own message.
        waitFor(() -> "上传失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j73_nameAndIdNumberAreSubmittedForReview() throws Exception {
        openCenter("13800000005");
        click(center.get(), R.id.rl_certify0);
        PreFaceAuthActivity face = next(PreFaceAuthActivity.class);
        ((EditText) face.findViewById(R.id.edt_name)).setText("刘洋");
        ((EditText) face.findViewById(R.id.edt_idcard)).setText("110101199606180011");
        // With a name and ID number filled in, the face screen submits directly, and no photo is
        // picked.
        click(face, R.id.tv_commit);
        assertInReview(face, R.id.tv_certify1);
    }

    @Test
    public void j73_refusedSubmissionShowsServerMessageAndStays() throws Exception {
        openCenter("13800000005");
        click(center.get(), R.id.rl_certify0);
        PreFaceAuthActivity face = next(PreFaceAuthActivity.class);
        server.getUser(10005).auth.addProperty("faceState", 2); // submitted meanwhile from elsewhere
        ((EditText) face.findViewById(R.id.edt_name)).setText("刘洋");
        ((EditText) face.findViewById(R.id.edt_idcard)).setText("110101199606180011");
        click(face, R.id.tv_commit);
        // The refusal text comes from the server's answer, because the state was set to in review
        // after the screen opened.
        waitFor(() -> "正在认证中".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submission leaves the screen open for another try.
        assertEquals(false, face.isFinishing());
    }

    @Test
    public void j74_housePhotoIsSubmittedForReview() throws Exception {
        openCenter("13800000005");
        click(center.get(), R.id.tv_certify2);
        HouseCertifyActivity house = next(HouseCertifyActivity.class);
        click(house, R.id.ll_example);
        pickPhoto(house);
        click(house, R.id.tv_commit);
        assertInReview(house, R.id.tv_certify2);
        // House submissions are auth type 1 with upload type 4.
        assertRecorded(1, 4);
    }

    @Test
    public void j75_educationPhotoIsSubmittedForReview() throws Exception {
        openCenter("13800000005");
        click(center.get(), R.id.tv_certify4);
        EducationCertifyActivity education = next(EducationCertifyActivity.class);
        click(education, R.id.ll_example);
        pickPhoto(education);
        click(education, R.id.tv_commit);
        assertInReview(education, R.id.tv_certify4);
        // Education submissions use type 3 for both the auth and the upload.
        assertRecorded(3, 3);
    }
}
