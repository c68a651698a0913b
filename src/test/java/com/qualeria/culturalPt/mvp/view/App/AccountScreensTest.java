/*
 * Walks the account screens under Robolectric against the test server: password login,
 * registration, two-step password reset, SMS login and third-party login. Helpers type into
 * fields, tap buttons and read the latest toast. check clears toasts first, so it asserts only the
 * message from that one tap, while waitToast waits for messages that arrive with network replies.
 * The full-flow test registers a number using the SMS code the server recorded, logs in, resets
 * the password and confirms the old one is refused. The @After hook resets the static ispost flags
 * and stops countdown threads, so no state carries into the next test.
 */
package com.qualeria.culturalPt.mvp.view.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountScreensTest extends AppTestBase {

    /** Ends the screens' 60 s countdown threads, so none ticks into the next test. */
    @After
    public void stopCountdowns() throws InterruptedException {
        // Resets the static ispost flags of the three screens, which outlive each activity
        // instance.
        RegisterActivity.ispost = LoginResetPswOneActivity.ispost = LoginSendMsgActivity.ispost = false;
        // Any thread whose stack holds run() of a matching class is interrupted and joined, so it
        // has ended before the next test begins.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement f : t.getValue()) {
                // Matches anonymous inner classes of a screen in mvp.view.App, such as
                // SomeActivity$1. break stops scanning that thread after its first matching frame.
                if (f.getClassName().matches(".*\\.mvp\\.view\\.App\\.\\w+Activity\\$\\d+") && f.getMethodName().equals("run")) {
                    t.getKey().interrupt();
                    t.getKey().join();
                    break;
                }
            }
        }
        // Runs anything the stopped threads posted to the main looper, so no queued tick reaches
        // the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Taps the button and checks the message it shows at once. */
    private void check(Activity a, int button, String message) {
        // Clearing first means a tap that shows no toast reads as null, not as the previous
        // message.
        ShadowToast.reset();
        tap(a, button);
        // Read at once, because these checks run on the screen before any request is made.
        assertEquals(message, toast());
    }

    /**
     * Turns the intent's component name into a class, and fails the test instead of throwing a
     * checked exception.
     */
    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns without waiting; callers then wait for either a started screen or a toast.
     */
    private LoginPswActivity login(String tel, String psw) {
        LoginPswActivity a = Robolectric.buildActivity(LoginPswActivity.class).setup().get();
        type(a, R.id.et1, tel);
        type(a, R.id.et2, psw);
        tap(a, R.id.tocommit_rv);
        return a;
    }

    /**
     * Success means HomeActivity starts, the login screen finishes, the stored user has this
     * mobile number, and the "userid" preference matches the user's id.
     */
    private void loginSucceeds(String tel, String psw) {
        LoginPswActivity a = login(tel, psw);
        // peek leaves the intent in place, so getNextStartedActivity below reads the same one.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class, classOf(shadowOf(a).getNextStartedActivity()));
        assertTrue(a.isFinishing());
        assertEquals(tel, MyApplication.getUserinfo().getUserMobileNo());
        assertEquals(MyApplication.getUserinfo().getUserId(), MyApplication.sharepref.getString("userid", ""));
    }

    @Test
    public void newNumberRegistersLogsInForgetsAndResetsPassword() {
        String tel = "13900000009";
        LoginPswActivity start = Robolectric.buildActivity(LoginPswActivity.class).setup().get();
        tap(start.commitRv); // 注册
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        type(reg, R.id.et3, "新用户");
        type(reg, R.id.et1, tel);
        tap(reg, R.id.send_msg_rv);
        waitToast("短信发送成功，请查收");
        TextView time = reg.findViewById(R.id.send_time_tv);
        // While counting down, the label shows digits followed by 秒 and the send button stays
        // disabled.
        waitFor(() -> time.getText().toString().matches("\\d+秒"));
        assertFalse(reg.findViewById(R.id.send_msg_rv).isEnabled());
        // server.lastCode gives the code the test server sent to this number.
        type(reg, R.id.et2, server.lastCode(tel));
        type(reg, R.id.et4, "abc123x");
        type(reg, R.id.et5, "abc123x");
        tap(reg, R.id.tocommit_rv);
        waitFor(reg::isFinishing);
        assertEquals("注册成功", toast());

        loginSucceeds(tel, "abc123x");
        assertEquals("新用户", MyApplication.getUserinfo().getUserName());

        LoginPswActivity forgot = Robolectric.buildActivity(LoginPswActivity.class).setup().get();
        forgot.findViewById(R.id.forgetpsw_tv).performClick();
        LoginResetPswOneActivity one = Robolectric.buildActivity(LoginResetPswOneActivity.class,
                shadowOf(forgot).getNextStartedActivity()).setup().get();
        type(one, R.id.et1, tel);
        tap(one, R.id.send_msg_rv);
        waitToast("短信发送成功，请查收");
        type(one, R.id.et2, server.lastCode(tel));
        tap(one, R.id.tocommit_rv);
        Intent toTwo = shadowOf(one).getNextStartedActivity();
        assertEquals(tel, toTwo.getStringExtra("tel"));
        LoginResetPswTwoActivity two = Robolectric.buildActivity(LoginResetPswTwoActivity.class, toTwo).setup().get();
        type(two, R.id.et1, "new456y");
        type(two, R.id.et2, "new456y");
        tap(two, R.id.tocommit_rv);
        waitFor(two::isFinishing);
        assertEquals("提交成功", toast());

        // The old password is now refused with 密码错误.
        login(tel, "abc123x");
        waitToast("密码错误");
        loginSucceeds(tel, "new456y");
    }

    @Test
    public void loginChecksAndServerRefusal() {
        LoginPswActivity a = Robolectric.buildActivity(LoginPswActivity.class).setup().get();
        // The checks run in order, so each tap reports only the first missing field: user name,
        // then password.
        check(a, R.id.tocommit_rv, "请输入用户名");
        type(a, R.id.et1, "13800000001");
        check(a, R.id.tocommit_rv, "请输入密码");
        type(a, R.id.et2, "wrong1");
        tap(a, R.id.tocommit_rv);
        waitToast("密码错误");
        assertFalse(MyApplication.islogin());
        assertFalse(a.isFinishing());
        tap(a.backRv);
        // Back starts HomeActivity and finishes the login screen.
        assertEquals(HomeActivity.class, classOf(shadowOf(a).getNextStartedActivity()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginLeavesNoProgressDialogUp() {
        loginSucceeds("13800000002", "pass1234");
        // Drains the main looper, so any pending dismissal runs before the dialogs are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void registerChecksInOrder() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        check(a, R.id.send_msg_rv, "请输入手机号");
        check(a, R.id.tocommit_rv, "请输入昵称");
        type(a, R.id.et3, "新");
        check(a, R.id.tocommit_rv, "昵称不能少于两位");
        type(a, R.id.et3, "新用户");
        check(a, R.id.tocommit_rv, "请输入手机号");
        type(a, R.id.et1, "1390000");
        check(a, R.id.tocommit_rv, "请输入正确的手机号");
        type(a, R.id.et1, "13900000008");
        // A valid number that has not requested a code is refused before any network call.
        check(a, R.id.tocommit_rv, "该手机号未获取验证码");
        tap(a, R.id.send_msg_rv);
        waitToast("短信发送成功，请查收");
        check(a, R.id.tocommit_rv, "请输入验证码");
        // The code with an extra digit passes every local check; only the server refuses it, with
        // 验证码错误.
        type(a, R.id.et2, server.lastCode("13900000008") + "9");
        check(a, R.id.tocommit_rv, "请输入密码");
        type(a, R.id.et4, "abc123");
        type(a, R.id.et5, "abc124");
        // The password rules are checked in order: the two entries match, the length is 6 to 20,
        // and letters and digits are both present.
        check(a, R.id.tocommit_rv, "两次输入的密码不一致");
        type(a, R.id.et4, "ab1");
        type(a, R.id.et5, "ab1");
        check(a, R.id.tocommit_rv, "密码长度必须为6-20位!");
        type(a, R.id.et4, "abcdef");
        type(a, R.id.et5, "abcdef");
        check(a, R.id.tocommit_rv, "密码必须同时包含字母、数字!");
        type(a, R.id.et4, "abc123");
        type(a, R.id.et5, "abc123");
        tap(a, R.id.tocommit_rv);
        waitToast("验证码错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void resetPasswordChecks() {
        LoginResetPswOneActivity one = Robolectric.buildActivity(LoginResetPswOneActivity.class).setup().get();
        check(one, R.id.send_msg_rv, "请输入手机号");
        check(one, R.id.tocommit_rv, "请输入手机号");
        type(one, R.id.et1, "13900000007");
        check(one, R.id.tocommit_rv, "该手机号未获取验证码");
        tap(one, R.id.send_msg_rv);
        // The server refuses to send a reset code to an unregistered number.
        waitToast("该手机号未注册");
        type(one, R.id.et1, "13800000003");
        tap(one, R.id.send_msg_rv);
        waitToast("短信发送成功，请查收");
        check(one, R.id.tocommit_rv, "请输入验证码");
        // the reply carries no code: the server checks the typed one when the password is sent
        type(one, R.id.et2, server.lastCode("13800000003") + "9");
        tap(one, R.id.tocommit_rv);
        Intent intent = shadowOf(one).getNextStartedActivity();
        LoginResetPswTwoActivity two = Robolectric.buildActivity(LoginResetPswTwoActivity.class, intent).setup().get();
        type(two, R.id.et1, "abc123");
        type(two, R.id.et2, "abc124");
        check(two, R.id.tocommit_rv, "密码不一致");
        type(two, R.id.et1, "ab1");
        type(two, R.id.et2, "ab1");
        check(two, R.id.tocommit_rv, "密码长度必须为6-20位!");
        type(two, R.id.et1, "abcdef");
        type(two, R.id.et2, "abcdef");
        check(two, R.id.tocommit_rv, "密码必须同时包含字母、数字!");
        type(two, R.id.et1, "abc123");
        type(two, R.id.et2, "abc123");
        tap(two, R.id.tocommit_rv);
        // The wrong code surfaces only here, when the new password is submitted.
        waitToast("验证码错误");
        assertFalse(two.isFinishing());
    }

    @Test
    public void thirdPartyLogin() {
        LoginPswActivity a = Robolectric.buildActivity(LoginPswActivity.class).setup().get();
        // With no WeChat client, authorization fails with two toasts and the user stays logged
        // out.
        tap(a, R.id.wx_rv);
        waitToast("授权失败");
        assertTrue(ShadowToast.showedToast("未安装微信客户端，或其版本过低"));
        assertFalse(MyApplication.islogin());

        // Registers a test user for QQ; its nickname becomes the stored user name after login.
        ShareSDK.getPlatform(QQ.NAME).setTestUser("qq-42", "QQ用户", "https://img.example/q.jpg", "m");
        tap(a, R.id.qq_rv);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class, classOf(shadowOf(a).getNextStartedActivity()));
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals("QQ用户", MyApplication.getUserinfo().getUserName());
        assertEquals(MyApplication.getUserinfo().getUserId(), MyApplication.sharepref.getString("userid", ""));
    }

    @Test
    public void smsLoginScreenSendsCodeAndChecks() {
        LoginSendMsgActivity a = Robolectric.buildActivity(LoginSendMsgActivity.class).setup().get();
        check(a, R.id.send_msg_rv, "请输入手机号");
        check(a, R.id.tocommit_rv, "请输入手机号");
        type(a, R.id.et1, "1380000");
        check(a, R.id.tocommit_rv, "请输入正确的手机号");
        type(a, R.id.et1, "13800000001");
        check(a, R.id.tocommit_rv, "该手机号未获取验证码");
        tap(a, R.id.send_msg_rv);
        waitToast("短信发送成功，请查收");
        TextView time = a.findViewById(R.id.send_time_tv);
        // This screen's countdown shows bare digits, unlike the registration screen's.
        waitFor(() -> time.getText().toString().matches("\\d+"));
        assertFalse(a.findViewById(R.id.send_msg_rv).isEnabled());
        check(a, R.id.tocommit_rv, "请输入验证码");
        type(a, R.id.et2, server.lastCode("13800000001"));
        tap(a, R.id.tocommit_rv);
        // The start is read directly after the tap, with no wait.
        assertEquals(HomeActivity.class, classOf(shadowOf(a).getNextStartedActivity()));
        // The password-login link opens LoginPswActivity.
        a.findViewById(R.id.pswlogin_tv).performClick();
        assertEquals(LoginPswActivity.class, classOf(shadowOf(a).getNextStartedActivity()));
    }
}
