package com.alnolor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alnolor.app.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host: the backend replacement, then the LAUNCHER activity, which goes on
 * as on a phone (guide or splash, then the home with its drawer). Each screen it reaches is saved
 * under target/screens as a PNG and a text dump. Its name does not end in Test, so `mvn test`
 * skips it; run it with `mvn -q test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = launch();
        Screens.save("01-guide", splash);
        swipeGuide(splash);
        click(splash, R.id.start_sup);
        Activity home = next(splash);
        settle();
        Screens.save("02-home", home);

        // a later start of the same version: the splash asks for its ad and version, then home
        Activity again = launch();
        settle();
        Screens.save("03-splash", again);
        Activity home2 = next(again);
        settle();
        Screens.save("04-home", home2);
        if (!(home2 instanceof MainActivity)) {
            throw new AssertionError("not home: " + home2);
        }

        // the user-centre icon asks a logged-out user to log in with an SMS code
        click(home2, R.id.user_center);
        Activity login = next(home2);
        type(login, R.id.etUsername, PHONE);
        click(login, R.id.btnCode);
        settle();
        Screens.save("05-login", login);
        type(login, R.id.etCode, server().lastSmsCode(PHONE));
        click(login, R.id.btnNext);
        settle();
        stopCountdown(login);

        // logged in: the home shows each plate's parking state, and the icon opens the drawer
        Activity home3 = next(launch());
        settle();
        Screens.save("06-home-logged-in", home3);
        click(home3, R.id.user_center);
        frames(home3);
        Screens.save("07-drawer", home3);
    }

    /** Draws the screen frame by frame for a second, as a phone does, so that slides run. */
    private static void frames(Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    /** Lets the app's requests come back and its looper run, as time passes on a phone. */
    private static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
