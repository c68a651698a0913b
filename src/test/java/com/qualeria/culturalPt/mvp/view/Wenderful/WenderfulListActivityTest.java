/*
 * Starts WenderfulListActivity through its full setup and checks that it is not finishing, so a
 * start that closes itself fails the test.
 */
package com.qualeria.culturalPt.mvp.view.Wenderful;

import static org.junit.Assert.assertFalse;

import com.qualeria.culturalPt.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WenderfulListActivityTest extends AppTestBase {

    @Test
    public void opens() {
        assertFalse(Robolectric.buildActivity(WenderfulListActivity.class).setup().get().isFinishing());
    }
}
