/*
 * Covers the launcher screen's start-up path: a consent dialog, a version check answered by the
 * test server, and the hand-off to HomeActivity. The first field is set by start or directly by a
 * test and is read by next, so a screen must be built before next is called. Dialogs are found
 * through Robolectric's latest-dialog record.
 */
package com.qualeria.culturalPt.mvp.view.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.entity.AppVersionBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestBase {

    private FirstPageActivity first;

    /** Starts the launcher screen and waits for its next dialog. */
    private Dialog start() {
        first = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
        return nextDialog(null);
    }

    /**
     * With previous null this waits for any dialog. Passed the consent dialog, it waits until a
     * different one, such as the update dialog, becomes the latest.
     */
    private Dialog nextDialog(Dialog previous) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous);
        return ShadowDialog.getLatestDialog();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private Intent next() {
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        return shadowOf(first).getNextStartedActivity();
    }

    /**
     * Fails unless the started intent names HomeActivity, then builds home from that same intent.
     */
    private HomeActivity home(Intent next) {
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    @Test
    public void consentLeadsHome() {
        Dialog dialog = start();
        assertEquals("隐私权限提醒", text(dialog, R.id.dialog_title_tv));
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        HomeActivity home = home(next());
        assertTrue(first.isFinishing());
        assertTrue(MyApplication.sharepref.getBoolean("UserInfo_IsAgreePrivacyV2", false));
        // Without grey mode, home's decor view has no layer, unlike the hardware layer in the grey
        // case below.
        assertEquals(View.LAYER_TYPE_NONE, home.getWindow().getDecorView().getLayerType());
    }

    @Test
    public void refusingConsentCloses() {
        start().findViewById(R.id.dialog_negative_btn).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(MyApplication.sharepref.getBoolean("UserInfo_IsAgreePrivacyV2", false));
    }

    @Test
    public void laterStartWithConsentGoesStraightHome() {
        // A later start with consent already stored must skip the dialog, so next finds home with
        // no dialog ever shown.
        MyApplication.isFirstStart = false;
        MyApplication.sharepref.edit().putBoolean("UserInfo_IsAgreePrivacyV2", true).commit();
        first = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
        home(next());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void versionCheckErrorWithoutDataStillLeadsHome() {
        first = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
        // Feeds an error answer straight to the screen, under a tag made by appending 500 to the
        // class name. An answer with no data must still lead home.
        first.loadDataSuccess(new Gson().fromJson("{\"status\":\"500\"}", AppVersionBean.class),
                FirstPageActivity.class.getName() + 500);
        home(next());
    }

    @Test
    public void forcedUpdateOnlyLeadsToTheDownload() {
        // With this version answer, the update dialog's negative button offers quitting. Accepting
        // only starts a browser view of the download page and finishes the launcher.
        server.setLatestVersion("v2.0.0", "2");
        Dialog privacy = start();
        privacy.findViewById(R.id.dialog_positive_btn).performClick();
        Dialog update = nextDialog(privacy);
        assertEquals("发现新版本:v2.0.0", text(update, R.id.dialog_title_tv));
        assertEquals("退出", text(update, R.id.dialog_negative_btn));
        update.findViewById(R.id.dialog_positive_btn).performClick();
        Intent download = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://portal.example/app/download", download.getDataString());
        assertTrue(first.isFinishing());
    }

    @Test
    public void optionalUpdateDeclinedGoesHomeInGrey() {
        server.setLatestVersion("v2.0.0", "1");
        // Grey mode must give home's decor view a hardware layer, which is checked at the end.
        server.setGrey(true);
        Dialog privacy = start();
        privacy.findViewById(R.id.dialog_positive_btn).performClick();
        Dialog update = nextDialog(privacy);
        assertEquals("暂不升级", text(update, R.id.dialog_negative_btn));
        update.findViewById(R.id.dialog_negative_btn).performClick();
        HomeActivity home = home(next());
        assertEquals(View.LAYER_TYPE_HARDWARE, home.getWindow().getDecorView().getLayerType());
    }
}
