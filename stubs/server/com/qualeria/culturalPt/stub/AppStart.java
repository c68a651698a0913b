// Stands in for the device that hosts the app: in Robolectric it starts the stub server, launches the
// manifest's launcher activity as a launcher would, and prints what each screen shows (the texts of its
// visible views and of a dialog on top). -Dtaps="同意,..." taps the views with those texts in turn, as a
// user would. With -Drobolectric.graphicsMode=NATIVE (x86_64) it also saves target/screen-<n>.png.
// Run: see README ("Start").
package com.qualeria.culturalPt.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalPt.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Builds the manifest's launcher activity against a local StubServer, then alternates between
 * settle, which advances the app and prints the screen, and one tap per text from the taps
 * property. settle is the only place where the main looper runs and where the current activity can
 * change, so each tap is made on the screen that was printed last. find and print walk the same
 * view tree, but print also skips views that have no visible rectangle.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Numbers both the printed screens and the PNG files, so the second settle writes
     * target/screen-2.png.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick any free port; -Dport fixes the port.
        StubServer server = StubServer.start(Integer.getInteger("port", 0));
        // Set before the activity is built, so any request made during its setup already sees the
        // stub's root.
        System.setProperty("culturalPt.api", server.url());
        // Resolves the activity the way a launcher does; this is null when the manifest has no
        // launcher activity, and then getComponent throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        activity = settle(activity);
        // An absent or empty property splits into one empty string, which is skipped, so no tap is
        // made; in "a,,b" only a and b are tapped.
        for (String text : System.getProperty("taps", "").split(",")) {
            if (text.isEmpty()) {
                continue;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog covers the activity, so its tree is searched instead; a dismissed
            // latest dialog falls back to the activity.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            View view = find(root, text);
            // A text that is not found is still reported, and the screen is settled and printed
            // again.
            System.out.println("== tap \"" + text + "\"" + (view == null ? ": not on screen" : ""));
            // The matched text is often a plain TextView inside a clickable row, so this climbs to
            // the nearest clickable ancestor. The climb stops at the decor view, whose parent is
            // not a View, and that root gets the click when nothing above is clickable.
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view instanceof RippleView) {
                AppTestBase.tap((RippleView) view);
            } else if (view != null) {
                view.performClick();
            }
            activity = settle(activity);
        }
        server.stop();
    }

    /**
     * Runs the app for a while, follows a started activity, and prints the screen.
     */
    private Activity settle(Activity activity) throws Exception {
        // 150 rounds of 20 ms of looper time give the app 3 s of simulated time. The 10 ms real
        // sleep gives the server's thread and other background threads wall time to answer.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            // This takes the next started intent off the queue; the new activity is built and
            // followed, and later rounds watch its own starts, while the old one is left as it is.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("== screen " + (++screens) + ": " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  -- dialog:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        if (GraphicsMode.Mode.NATIVE.name().equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen-" + screens + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return activity;
    }

    private void print(View view, String indent) {
        // getGlobalVisibleRect is false for views that are fully clipped or off screen, so they
        // and their children are not printed; one indent serves every depth, so the list is flat.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, and the first match in depth-first order wins; unlike
        // print, this ignores the visible rect, so a VISIBLE view scrolled out of sight can still
        // be tapped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
