/*
 * Tests the settings screen and the screens it opens, as user 1001 coming from the Me tab. Covered
 * are the avatar from gallery or camera behind the camera permission, sex through a wheel dialog,
 * and nickname and password checks that must each give exactly one toast. Also covered are cache
 * clearing, account cancellation by phone and logout with confirmation. start() can run again: it
 * destroys the current settings and home activities and reopens them through a fresh login.
 * Changes are therefore checked as read back from the server and MyApplication's user info, not
 * from old views.
 */
package com.qualeria.culturalPt.mvp.view.Me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.widget.*;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.App.LoginPswActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class SettingActivityTest extends MeTestBase {

    private ActivityController<SettingActivity> ctl;
    private SettingActivity s;

    /** Opens the settings from the Me tab (again: after a restart and a fresh login). */
    private void start() {
        if (ctl != null) {
            // The old settings and home activities are taken through pause, stop and destroy
            // first, so only the newly opened pair is live.
            ctl.pause().stop().destroy();
            homeCtl.pause().stop().destroy();
        }
        ctl = open("1001", "个人设置", SettingActivity.class);
        s = ctl.get();
    }

    private String text(int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    private <A extends Activity> A next(Class<A> type) {
        Intent intent = shadowOf(s).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private String head() {
        return MyApplication.getUserinfo().getUserHeadImgUrl();
    }

    /** Taps a choice of the avatar popup; returns the new head, once its upload is stored. */
    private String pick(int choice) {
        String before = head();
        // The avatar choices are in a PopupWindow, found as the latest popup the application's
        // shadow has recorded.
        PopupWindow pop = shadowOf(s.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        tap(pop.getContentView().findViewById(choice));
        // The head URL changes only after the upload finishes, so the test waits for a non-null
        // value that differs from the old one.
        waitFor(() -> head() != null && !head().equals(before));
        // The last path segment of the head URL names the stored object, which the server must
        // hold.
        assertNotNull(server.object(head().substring(head().lastIndexOf('/') + 1)));
        return head();
    }

    /** Taps the button and checks that it brought exactly one toast, this one. */
    private void toastOnce(Activity a, String toast) {
        int before = ShadowToast.shownToastCount();
        tap(a.findViewById(R.id.commitfix_rv));
        waitFor(() -> ShadowToast.shownToastCount() > before);
        // The test waits for at least one new toast, then requires exactly one. A tap that toasts
        // twice, such as two failed checks, therefore fails here.
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void avatarAndSexChangedAndSeenAfterRestart() {
        start();
        assertEquals("张三", text(R.id.name_tv));
        assertEquals("男", text(R.id.sex_tv));
        assertEquals("13800000001", text(R.id.tel_tv));
        s.findViewById(R.id.head_rl).performClick();
        // Tapping the avatar first asks for the camera permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(s).getLastRequestedPermission().requestedPermissions[0]);
        // Camera is granted but audio is denied in this result.
        s.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(s.getApplication()).getLatestPopupWindow()); // not all granted: no popup
        // The permission is granted in the shadow, then a granted result is delivered, and the
        // popup appears.
        shadowOf(s.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        s.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        String gallery = pick(R.id.photo_rl);
        s.findViewById(R.id.head_rl).performClick();
        String camera = pick(R.id.camera_rl);
        // Each upload gives a different head URL, so gallery and camera results can be told apart.
        assertNotEquals(gallery, camera);

        s.findViewById(R.id.sex_rl).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((NumberPicker) wheel.findViewById(R.id.wheel_np)).setValue(1);
        wheel.findViewById(R.id.wheel_confirm_btn).performClick();
        waitFor(() -> "2".equals(MyApplication.getUserinfo().getUserSex()));

        start();
        assertEquals("女", text(R.id.sex_tv));
        // After the restart the head is the camera upload, the later of the two.
        assertEquals(camera, head());
        ImageView iv = s.findViewById(R.id.head_iv);
        // the uploaded 500 px picture, not the small placeholder
        waitFor(() -> ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() == 500);
    }

    @Test
    public void nicknameChecksThenChange() {
        start();
        s.findViewById(R.id.name_rl).performClick();
        FixNickActivity fix = next(FixNickActivity.class);
        EditText name = fix.findViewById(R.id.fixname_et);
        name.setText("张");
        // "张" has 1 character and "一二三四五六七八" has 8, both outside 2 to 7. "小张", with 2, passes and
        // closes the screen.
        toastOnce(fix, "请输入2到7位的昵称");
        name.setText("一二三四五六七八");
        toastOnce(fix, "请输入2到7位的昵称");
        name.setText("小张");
        toastOnce(fix, "修改成功");
        assertTrue(fix.isFinishing());
        // A pause and resume of the settings shows the new name, and the restart then confirms it
        // was saved.
        ctl.pause().resume();
        assertEquals("小张", text(R.id.name_tv));
        start();
        assertEquals("小张", text(R.id.name_tv));
    }

    @Test
    public void passwordChecksThenChange() {
        start();
        s.findViewById(R.id.fixpsw_rl).performClick();
        FixPswActivity fix = next(FixPswActivity.class);
        // Each case gives the old, new and confirm fields and the expected toast. The cases are
        // ordered so each check is reached only after the earlier ones pass. abc124 passes every
        // format check, so the server's wrong-password answer is what gets tested. Only the last
        // case succeeds.
        String[][] cases = {
                {"", "", "", "请输入您的密码"},
                {"abc123", "", "", "请输入您的新密码"},
                {"abc123", "new123", "", "请再次输入您的新密码"},
                {"abc123", "new123", "new124", "两次输入的密码不一致"},
                {"abc123", "ab12", "ab12", "密码长度必须为6-20位!"},
                {"abc123", "abcdef", "abcdef", "密码必须同时包含字母、数字!"},
                {"abc124", "new-123", "new-123", "原密码错误"},
                {"abc123", "new-123", "new-123", "修改成功"}};
        int[] fields = {R.id.fixpsw_et1, R.id.fixpsw_et2, R.id.fixpsw_et3};
        for (String[] c : cases) {
            // Every failing case leaves the screen open; only the final success finishes it.
            assertFalse(fix.isFinishing());
            for (int i = 0; i < 3; i++) {
                ((EditText) fix.findViewById(fields[i])).setText(c[i]);
            }
            toastOnce(fix, c[3]);
        }
        assertTrue(fix.isFinishing());

        // the new password logs in
        Intent home = login(null, "13800000001", "new-123");
        // Logging in with the new password reaches the home screen, which shows the change reached
        // the server.
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void clearCacheCancelAccountAndLogOut() throws Exception {
        File cached = new File(MyApplication.getContext().getExternalCacheDir(), "x.jpg");
        // A 2048-byte file in the external cache makes sure the size label is not 0B before
        // clearing.
        Files.write(cached.toPath(), new byte[2048]);
        start();
        assertNotEquals("0B", text(R.id.clear_tv));
        s.findViewById(R.id.clear_rl).performClick();
        // Clearing sets the label to 0B and deletes the file.
        assertEquals("0B", text(R.id.clear_tv));
        assertFalse(cached.exists());

        s.findViewById(R.id.logout_rl).performClick();
        AccountLogoutActivity cancel = next(AccountLogoutActivity.class);
        cancel.findViewById(R.id.crv_logout).performClick();
        Intent dial = shadowOf(cancel).getNextStartedActivity();
        // The account cancellation button dials the service number instead of cancelling in the
        // app.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getData().toString());

        s.findViewById(R.id.quit_rv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认登出您的帐号吗", ((TextView) dialog.findViewById(R.id.dialog_message_tv)).getText().toString());
        // The negative button closes the dialog and keeps the user logged in.
        dialog.findViewById(R.id.dialog_negative_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MyApplication.islogin());
        s.findViewById(R.id.quit_rv).performClick();
        // The positive button logs out, finishes the settings screen and starts the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        assertFalse(MyApplication.islogin());
        assertTrue(s.isFinishing());
        next(LoginPswActivity.class);
    }
}
