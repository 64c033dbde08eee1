package in.norvevio;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test): starts the stub server and the app's launcher under
 * Robolectric, writes target/start.png and prints the texts on the screen. With -Dstart.user and
 * -Dstart.password it signs in and shows the home screen instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + AppHost.server().baseUrl());
        Activity screen = AppHost.launch();
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            ((EditText) screen.findViewById(R.id.editUserName)).setText(user);
            ((EditText) screen.findViewById(R.id.editPassword)).setText(System.getProperty("start.password", ""));
            screen.findViewById(R.id.btnSignIn).performClick();
            Activity login = screen;
            AppHost.await(login::isFinishing);
            screen = AppHost.follow();
            AppHost.await(() -> false); // lets the home screen fetch balances and notices
        }
        AppHost.screenshot(screen, "target/start.png");
        System.out.println("screen: " + screen.getClass().getName() + " (picture: target/start.png)");
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("  | " + text);
        }
    }
}
