package com.qualeria.culturalPt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.andexert.library.RippleView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.entity.UserBean;
import com.qualeria.culturalPt.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh stub server that NetWorkManager's setting points at.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected StubServer server;
    private String dataFile;

    @Before
    public void startServer() throws Exception {
        dataFile = "stubs/data.json";
        server = StubServer.start(0, dataFile);
        System.setProperty("culturalPt.api", server.url());
        MyApplication.isSign = false;
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("culturalPt.api");
        ImageLoader.getInstance().destroy();
    }

    /**
     * Runs the main looper until the condition holds (requests answer on background threads).
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A tap on a RippleView: its click listener runs at once, its OnRippleCompleteListener once the
     * ripple has been drawn to its end (Robolectric draws nothing by itself).
     */
    public static void tap(RippleView view) {
        if (view.getWidth() == 0) {
            view.layout(0, 0, 100, 100);
        }
        view.performClick();
        view.animateRipple(1, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100; i++) {
            canvas.save();
            view.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Logs in the stub server's user as the app keeps it after a login.
     */
    protected void loginAs(String userId) {
        UserBean.Userinfo user = new UserBean.Userinfo();
        user.setUserId(userId);
        MyApplication.putPref(user);
        MyApplication.sharepref.edit().putString("userid", userId).commit();
    }

    /**
     * The activity's fragment of that class, or null while there is none.
     */
    protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * How many lines logged under logTag begin with the request's tag (presenters log each answer).
     */
    protected static long logged(String logTag, String request) {
        return ShadowLog.getLogsForTag(logTag).stream().filter(l -> l.msg.startsWith(request)).count();
    }

    /**
     * The seed data of stubs/data.json, for a test to change and serve.
     */
    protected static JsonObject seed() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Replaces the test's server by a fresh one on this data.
     */
    protected void serve(JsonObject data) throws IOException {
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        dataFile = file.getPath();
        server.stop();
        server = StubServer.start(0, dataFile);
        System.setProperty("culturalPt.api", server.url());
    }

    /**
     * Makes the request while the server is down, until the view has logged its error, then starts
     * the server again on the same port and data.
     */
    protected void offline(Runnable request, String requestTag) throws IOException {
        int port = server.port();
        server.stop();
        request.run();
        waitFor(() -> logged("onError", requestTag) == 1);
        server = StubServer.start(port, dataFile);
    }
}
