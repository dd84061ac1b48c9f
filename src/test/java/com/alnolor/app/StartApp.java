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
        ((android.support.v4.widget.DrawerLayout) home2.findViewById(R.id.drawer_layout)).openDrawer(
                home2.findViewById(R.id.left_drawer));
        settle();
        Screens.save("05-drawer", home2);
        if (!(home2 instanceof MainActivity)) {
            throw new AssertionError("not home: " + home2);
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
