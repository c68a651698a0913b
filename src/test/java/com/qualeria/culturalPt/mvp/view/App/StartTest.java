package com.qualeria.culturalPt.mvp.view.App;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestBase {

    @Test
    public void consentLeadsHome() {
        FirstPageActivity first = Robolectric.buildActivity(FirstPageActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive_btn).performClick();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, next).setup();
    }
}
