package com.qualeria.culturalPt.mvp.view.Me;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;


import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.App.LoginPswActivity;
import com.qualeria.culturalPt.mvp.view.Me.fragment.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Reaches the Me area's screens as the app does: the home screen's Me tab (page 4) and its rows.
 */
public abstract class MeTestBase extends AppTestBase {

    protected ActivityController<HomeActivity> homeCtl;
    protected HomeActivity home;

    /** Starts the home screen and shows the Me tab; returns its list. */
    protected ListView meTab() {
        homeCtl = Robolectric.buildActivity(HomeActivity.class).setup();
        home = homeCtl.get();
        home.tagRv5.performClick();
        return fragment(home, MeFragment.class).getView().findViewById(R.id.mineScrollview);
    }

    /** Taps the Me tab's row with this label; returns what it started, or null. */
    protected Intent tapRow(ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (row instanceof String[] && ((String[]) row)[0].equals(label)) {
                list.performItemClick(null, i, i);
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError(label);
    }

    /** Logs in on the password login screen; returns what it started once the server agreed. */
    protected Intent login(Intent intent, String mobile, String password) {
        LoginPswActivity login = Robolectric.buildActivity(LoginPswActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et1)).setText(mobile);
        ((EditText) login.findViewById(R.id.et2)).setText(password);
        tap(login.findViewById(R.id.tocommit_rv));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in, waits for the Me tab's user refresh, then starts the screen the row opens. */
    protected <A extends Activity> ActivityController<A> open(String userId, String label, Class<A> type) {
        loginAs(userId);
        ListView list = meTab();
        waitFor(() -> MyApplication.getUserinfo().getUserName() != null);
        Intent intent = tapRow(list, label);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
