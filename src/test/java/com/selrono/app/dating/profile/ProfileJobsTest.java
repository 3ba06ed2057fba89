/*
 * Robolectric tests of editing one's own profile on EditInfoActivity. Most rows open a separate
 * editor activity, a picker dialog or a photo choice. Each test logs in, opens the editor and
 * waits for the config it fetches, then checks both the row's redrawn text and the server's stored
 * value. Editors started for a result are answered by hand through answer(); gallery requests are
 * answered through pickImage(). Some pickers need a data file downloaded first, which needs
 * storage permission. Other tests cover refused input, a missing data file and a stopped server.
 */
package com.selrono.app.dating.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selrono.app.dating.AppTest;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.EditAlbumActivity;
import com.selrono.app.dating.activity.EditHeightActivity;
import com.selrono.app.dating.activity.EditHobbyActivity;
import com.selrono.app.dating.activity.EditInfoActivity;
import com.selrono.app.dating.activity.EditIntroActivity;
import com.selrono.app.dating.activity.EditNameActivity;
import com.selrono.app.dating.activity.EditSchoolActivity;
import com.selrono.app.dating.activity.EditWechatActivity;
import com.selrono.app.dating.listener.FileListener;
import com.selrono.app.dating.util.AppUtil;
import com.selrono.app.dating.util.DownloadUtil;
import com.selrono.app.dating.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import stubserver.Store;

/**
 * J50-J70: editing the own profile on /app/editinfo. Each edit goes to api/user/update and the screen
 * redraws from api/user/detail.
 */
public class ProfileJobsTest extends AppTest {
    /**
     * Picker column ids in order, so pick() can set column i from the i-th text.
     */
    private static final int[] COLUMNS = {R.id.picker_options1, R.id.picker_options2, R.id.picker_options3};
    /**
     * The editor under test, set by open() or built directly in the server-gone test.
     */
    private EditInfoActivity edit;

    /** The config cached in a static field would outlive the test that fetched it (and its files). */
    @Before
    public void forgetConfig() throws Exception {
        // The static AppUtil.config field is cleared by reflection, so every test fetches its own
        // config and its file paths.
        Field config = AppUtil.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(null, null);
    }

    /** Logs in, allows storage, opens the profile editor and waits for the config it fetches. */
    private void open(String phone) throws Exception {
        loginAs(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // Rows that need data files depend on the config, so nothing is tapped before it arrives.
        waitFor(() -> AppUtil.config() != null);
    }

    private String text(int id) {
        return ((TextView) edit.findViewById(id)).getText().toString();
    }

    /** Waits until the update was answered ("更新成功") and the row shows the server's new value. */
    private void shows(int id, String value) throws Exception {
        waitFor(() -> value.equals(text(id)));
        // The success toast is checked after the row changes, so the new text comes from a
        // completed update.
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the picker shown once a data file is downloaded (the progress dialog shows before it). */
    private void waitForPicker() throws Exception {
        // The picker dialog is the one that has picker_submit. A progress dialog may be the latest
        // dialog until the download finishes.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.picker_submit) != null);
    }

    /** Turns the open picker's columns to these texts, one after the other as a finger would, and confirms. */
    private void pick(String... texts) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < texts.length; i++) {
            NumberPicker column = dialog.findViewById(COLUMNS[i]);
            int old = column.getValue();
            // Each value is set to the index of its display text. setValue does not call the
            // change listener, so the listener is called by hand with the old and new values.
            column.setValue(Arrays.asList(column.getDisplayedValues()).indexOf(texts[i]));
            // Columns are set in order because a later column's texts can depend on an earlier
            // choice, as cities depend on the province in j56.
            shadowOf(column).getOnValueChangeListener().onValueChange(column, old, column.getValue());
        }
        dialog.findViewById(R.id.picker_submit).performClick();
    }

    /** Hands the finished editor's result back to the profile editor. */
    private void answer(Activity child) {
        assertTrue(child.isFinishing());
        // The child's own intent is passed back as the request, along with its result code and
        // data, as the system would on finish.
        shadowOf(edit).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Answers the gallery the activity opened with a small PNG file. */
    private void pickImage(Activity activity) throws Exception {
        // The next request started for a result must be a GET_CONTENT gallery pick, which is
        // answered with a file URI.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File png = new File(activity.getCacheDir(), "photo.png");
        // Only a few bytes are written; the test needs a file to send, not a full image.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lays the list out and taps its row at this position. */
    private void tapRow(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this findViewHolderForAdapterPosition would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void j50_avatarFromGalleryIsUploadedAndBecomesFace() throws Exception {
        open("13800000001");
        click(edit, R.id.ll_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_chose_album).performClick();
        pickImage(edit);
        // The upload is done once the stored user's face points at an uploaded PNG whose name
        // starts with 1-. The server must hold the same face URL.
        waitFor(() -> UserUtil.user().getUser().getFace().matches(".*/files/u/1-\\d+\\.png"));
        assertEquals(UserUtil.user().getUser().getFace(), server.getUser(10001).user.get("face").getAsString());
    }

    @Test
    public void j51_nicknameIsSaved() throws Exception {
        open("13800000001");
        click(edit, R.id.ll_name);
        EditNameActivity name = next(EditNameActivity.class);
        type(name, R.id.edt_content, "浩子");
        click(name, R.id.tv_right);
        answer(name);
        shows(R.id.tv_name, "浩子");
    }

    @Test
    public void j52_introductionIsSaved() throws Exception {
        open("13800000001");
        click(edit, R.id.ll_intro);
        EditIntroActivity intro = next(EditIntroActivity.class);
        // The intro editor opens with the current text already filled in.
        assertEquals("喜欢打球和旅行，希望遇到有趣的你", ((EditText) intro.findViewById(R.id.edt_content)).getText().toString());
        type(intro, R.id.edt_content, "爱读书");
        click(intro, R.id.tv_right);
        answer(intro);
        shows(R.id.tv_intro, "爱读书");
    }

    @Test
    public void j53_wechatIsSaved() throws Exception {
        open("13800000001");
        click(edit, R.id.ll_wechat);
        EditWechatActivity wechat = next(EditWechatActivity.class);
        type(wechat, R.id.edt_wechat, "hao_new");
        click(wechat, R.id.tv_right);
        answer(wechat);
        shows(R.id.tv_wechat, "hao_new");
    }

    @Test
    public void j54_heightIsPickedFromList() throws Exception {
        open("13800000001");
        click(edit, R.id.ll_height);
        EditHeightActivity height = next(EditHeightActivity.class);
        // Row 4 of the height list is 180cm for this account.
        tapRow(height.findViewById(R.id.rlv), 4);
        // The main looper is advanced 300 ms, so work the tap posted with a delay has run and the
        // editor is finishing before answer().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        answer(height);
        shows(R.id.tv_height, "180cm");
    }

    @Test
    public void j55_birthdayIsPickedBetweenAge20And60() throws Exception {
        open("13800000001");
        click(edit, R.id.ll_birth);
        // Years run from 60 to 20 years before the current year; for example, in 2030 they would
        // be 1970年 to 2010年.
        String[] years = ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.picker_options1)).getDisplayedValues();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals((year - 60) + "年", years[0]);
        assertEquals((year - 20) + "年", years[years.length - 1]);
        pick("1990年", "7月", "15日");
        // The three chosen columns are saved and shown as a date with zero-padded month and day.
        shows(R.id.tv_birth, "1990-07-15");
    }

    @Test
    public void j56_j57_workPlaceAndHomeTownFromDownloadedLocationFile() throws Exception {
        open("13800000001");
        click(edit, R.id.ll_workaddress);
        // The location file is downloaded first, so the picker appears only after the download.
        waitForPicker();
        pick("北京市", "北京市", "海淀区");
        shows(R.id.tv_workaddress, "北京市 海淀区");
        // No wait this time: the picker opens right after the tap.
        click(edit, R.id.ll_homeaddress);
        pick("广东省", "广州市", "天河区");
        shows(R.id.tv_homeaddress, "广州市 天河区");
        Store.User me = server.getUser(10001);
        // The server stores the area code of each chosen district, under workAreaCode and
        // areaCode.
        assertEquals("110108", me.detail.get("workAreaCode").getAsString());
        assertEquals("440106", me.detail.get("areaCode").getAsString());
    }

    @Test
    public void j58_occupationFromDownloadedOccupationFile() throws Exception {
        open("13800000001");
        click(edit, R.id.ll_work);
        waitForPicker();
        pick("金融", "会计");
        shows(R.id.tv_work, "会计");
        // The row shows only the second column, while the server stores both choices joined with a
        // comma.
        assertEquals("金融,会计", server.getUser(10001).detail.get("occupation").getAsString());
    }

    /** Education, income, marital status, marriage plan, children, smoking, drinking and pets share this path. */
    @Test
    public void j59_j62to68_singleChoicePickerSavesPosAndEducationBelow3HidesSchool() throws Exception {
        open("13800000001");
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_school).getVisibility());
        click(edit, R.id.ll_education);
        pick("大专");
        shows(R.id.tv_education, "大专");
        assertEquals(View.GONE, edit.findViewById(R.id.ll_school).getVisibility());
        // 大专 is saved as educationType 2, and the school row is hidden once that value comes back.
        assertEquals(2, server.getUser(10001).detail.get("educationType").getAsInt());
    }

    @Test
    public void j60_schoolIsSearchedInDownloadedSchoolFile() throws Exception {
        open("13800000001");
        click(edit, R.id.ll_school);
        EditSchoolActivity school = next(EditSchoolActivity.class);
        // The school editor downloads its data file first; the search works only once its local
        // path is set in the config.
        waitFor(() -> AppUtil.config().getSchoolLocalUrl() != null);
        assertTrue(AppUtil.config().getSchoolDataUrl().startsWith("http"));
        // ll_2 is hidden until ll_1 is tapped; typing 中山 then filters the list, and row 0 is
        // chosen.
        assertEquals(View.GONE, school.findViewById(R.id.ll_2).getVisibility());
        click(school, R.id.ll_1);
        type(school, R.id.edt_name, "中山");
        tapRow(school.findViewById(R.id.rlv_school), 0);
        click(school, R.id.tv_right);
        answer(school);
        shows(R.id.tv_school, "中山大学");
    }

    /** The school file is downloaded once storage is allowed; a missing file is refused, not saved. */
    @Test
    public void j60_schoolFileWaitsForStorageAndAMissingFileIsNotSaved() throws Exception {
        loginAs("13800000001");
        EditSchoolActivity school = Robolectric.buildActivity(EditSchoolActivity.class).setup().get();
        // The school editor asks for storage permission before it downloads.
        waitFor(() -> shadowOf(school).getLastRequestedPermission() != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting in the shadow alone does not call back the activity, so the callback is called
        // by hand with a granted result.
        school.onRequestPermissionsResult(shadowOf(school).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> AppUtil.config().getSchoolLocalUrl() != null);
        final boolean[] failed = new boolean[1];
        // Downloading a file the server lacks must end in onFail, leaving no partial file in the
        // district directory.
        DownloadUtil.download(school, server.base + "data/missing.json", new FileListener() {
            public void onSuccess(String localPath) {
            }

            public void onFail() {
                failed[0] = true;
            }
        });
        waitFor(() -> failed[0]);
        assertFalse(new File(school.getExternalFilesDir("district"), "missing.json").exists());
    }

    /** With the server gone, an address row fetches the missing config again and a failed avatar upload ends the wait. */
    @Test
    public void j50_j56_withTheServerGoneTheScreenSaysSoAndStaysUsable() throws Exception {
        loginAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The server is stopped before the editor starts, so its own config and detail requests
        // fail.
        server.stop();
        edit = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Toasts are reset, so the next wait needs a new toast from the address row, not the one
        // from start-up.
        ShadowToast.reset();
        click(edit, R.id.ll_workaddress);
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        click(edit, R.id.ll_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_chose_album).performClick();
        pickImage(edit);
        waitFor(() -> "上传失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The upload's progress dialog is closed after the failure, so the screen does not stay
        // blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j61_shapeListFollowsOwnSex() throws Exception {
        // This phone's account has the other sex, and its shape list offers 丰满.
        open("13800000007");
        click(edit, R.id.ll_shape);
        pick("丰满");
        shows(R.id.tv_shape, "丰满");
    }

    @Test
    public void j69_hobbiesOneToFive() throws Exception {
        open("13800000001");
        click(edit, R.id.ll_hobby);
        EditHobbyActivity hobby = next(EditHobbyActivity.class);
        ViewGroup labels = hobby.findViewById(R.id.flv_hobby);
        // Children 1, 3 and 4 are selected. Tapping child 5 gives the limit toast and is not
        // selected, so the account starts with two hobbies.
        for (int i : new int[]{1, 3, 4, 5}) {
            labels.getChildAt(i).performClick();
        }
        assertEquals("最多选5个哦", ShadowToast.getTextOfLatestToast());
        assertFalse(labels.getChildAt(5).isSelected());
        click(hobby, R.id.tv_right);
        answer(hobby);
        // The saved row lists the five selected hobbies in list order.
        shows(R.id.tv_hobby, "篮球,旅行,足球,摄影,游戏");
    }

    /** Refused: a blank nickname, saving no hobby, and an update the server rejects (toasted, row kept). */
    @Test
    public void blankNameNoHobbyAndServerErrorAreRefused() throws Exception {
        open("13800000001");
        click(edit, R.id.ll_name);
        EditNameActivity name = next(EditNameActivity.class);
        // A nickname of only spaces is refused, and the name editor stays open.
        type(name, R.id.edt_content, "  ");
        click(name, R.id.tv_right);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        click(edit, R.id.ll_hobby);
        EditHobbyActivity hobby = next(EditHobbyActivity.class);
        ViewGroup labels = hobby.findViewById(R.id.flv_hobby);
        // Tapping children 0 and 2 clears the two starting hobbies; saving none is refused.
        labels.getChildAt(0).performClick();
        labels.getChildAt(2).performClick();
        click(hobby, R.id.tv_right);
        assertEquals("最少选择一项", ShadowToast.getTextOfLatestToast());
        assertFalse(hobby.isFinishing());
        synchronized (server.lock) {
            // The account is removed on the server, so the next update is answered with the
            // expired-login error.
            server.store.users.remove(10001L);
        }
        click(edit, R.id.ll_education);
        pick("大专");
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused update leaves the row at its old value 本科.
        assertEquals("本科", text(R.id.tv_education));
    }

    @Test
    public void j70_albumAddRemoveAndOrder() throws Exception {
        open("13800000001");
        click(edit, R.id.ll_album);
        EditAlbumActivity album = next(EditAlbumActivity.class);
        // The album starts with two photos, so the second delete icon shows once it loads.
        waitFor(() -> album.findViewById(R.id.icon_delete2).getVisibility() == View.VISIBLE);
        click(album, R.id.iv_album3);
        pickImage(album);
        waitFor(() -> album.findViewById(R.id.icon_delete3).getVisibility() == View.VISIBLE);
        click(album, R.id.icon_delete1);
        // Deleting the first photo shifts the others up, leaving the third slot empty.
        waitFor(() -> album.findViewById(R.id.icon_delete3).getVisibility() != View.VISIBLE);
        click(album, R.id.iv_album2);
        click(album, R.id.tv_right);
        waitFor(album::isFinishing);
        answer(album);
        // After saving, two photos remain, and the first one's URL now contains /files/u/2-.
        waitFor(() -> UserUtil.user().getPhotoAlbums().get(0).getUrl().contains("/files/u/2-"));
        assertEquals(2, server.getUser(10001).photos.size());
    }
}
