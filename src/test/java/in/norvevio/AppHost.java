package in.norvevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.userContent.UserSession2;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/**
 * The host side of a run: the stub server the app is pointed at, the launcher started from the
 * manifest, the main looper turned until the app has done its work, and what the screen shows.
 */
public final class AppHost {
    private static StubServer server;

    private AppHost() {
    }

    /** The one stub server of this run; the app's base URLs point at it (setting norvevio.server). */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("norvevio.server", server.baseUrl());
        }
        return server;
    }

    /**
     * Starts the activity that the manifest names as the launcher, against a freshly seeded server.
     * FileProvider keeps the paths of the first test in a static cache, while each test has its own
     * data directories: they are forgotten, so that each test that shares files finds its own.
     */
    public static Activity launch() throws Exception {
        server().reset();
        Field sharedPaths = FileProvider.class.getDeclaredField("sCache");
        sharedPaths.setAccessible(true);
        ((Map<?, ?>) sharedPaths.get(null)).clear();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, info.activityInfo.name);
        return start(intent);
    }

    /** Types the text into the activity's field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the launcher, signs in with these credentials and returns the screen the login opens. */
    public static Activity signIn(String user, String password) throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.editUserName)).setText(user);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
        if (!await(login::isFinishing)) {
            throw new AssertionError("login did not finish");
        }
        return follow();
    }

    /** The next of the app's own activities that it asked to start, or null (system screens are passed over). */
    public static Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())));
        return intent;
    }

    /** Starts the activity that the app asks for (waiting for it), as the phone would. */
    public static Activity follow() {
        Intent[] next = new Intent[1];
        if (!await(() -> (next[0] = nextStarted()) != null)) {
            throw new AssertionError("the app started no activity");
        }
        return start(next[0]);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            quiet();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Turns the main looper, with its clock, until the condition holds (server replies come back on
     * it), 10 s at most.
     */
    public static boolean await(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Turns the main looper until the app has stopped calling the server for a while (3 s at most), so
     * that what a screen loads when it opens, and the dialogs that this shows, come before a test acts.
     * It turns the looper for 150 ms at least, so that calls the screen has yet to make are seen.
     */
    public static void quiet() {
        long start = System.nanoTime();
        long end = start + 3_000_000_000L;
        await(() -> server == null || System.nanoTime() - start >= 150_000_000L && server.quietFor(150)
                || System.nanoTime() >= end);
        idle();
    }

    /** Turns the main looper for about a second, for checks that nothing happens. */
    public static void settle() {
        long end = System.nanoTime() + 1_000_000_000L;
        while (System.nanoTime() < end) {
            await(() -> System.nanoTime() >= end);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that a person sees on the activity, in screen order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Signs in on the launcher's form (as launch() opens it) and returns the home screen it leads to. */
    public static Activity signIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.editUserName)).setText(user);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
        return follow();
    }

    /**
     * Makes this money-transfer service the one the server offers, signs the retailer in on the
     * launcher's form and, once the app has taken the service up, opens Banking → Money Transfer.
     */
    public static Activity openMoneyTransfer(Activity login, String service) {
        for (State.MoneyTransferService s : server.state().moneyTransferServices) {
            s.active = s.name.equals(service);
        }
        Activity main = signIn(login, "retailer", "Retail@123");
        if (!await(() -> service.equals(UserSession2.dmtServices))) {
            throw new AssertionError("the app did not take up " + service);
        }
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        quiet();
        main.findViewById(R.id.btnMoneyTransfer).performClick();
        return follow();
    }

    /** On the home screen, opens the last tab (More), clicks the entry and returns the screen it starts. */
    public static Activity openMore(Activity home, int entryId) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
        home.findViewById(entryId).performClick();
        return follow();
    }

    /** Waits for a shown dialog that shows the text (or a text containing it), the latest first, and returns it; fails when none does. */
    public static Dialog awaitDialog(String text) {
        return awaitDialog(d -> {
            List<String> texts = new ArrayList<>();
            collect(d.getWindow().getDecorView(), texts);
            return texts.stream().anyMatch(t -> t.contains(text));
        }, "showing \"" + text + "\"");
    }

    /** Waits for a showing dialog that is the one wanted, the latest first, and returns it; fails when none is. */
    public static Dialog awaitDialog(Predicate<Dialog> wanted, String what) {
        Dialog[] found = new Dialog[1];
        if (!await(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && wanted.test(d)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        })) {
            throw new AssertionError("no dialog " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return found[0];
    }

    /**
     * Waits until the screen's list (listView) holds this many rows and lays it out (1080 × 4000), so
     * that its rows are shown and can be tapped; returns it.
     */
    public static RecyclerView shownList(Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.listView);
        if (!await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows)) {
            throw new AssertionError("the list does not hold " + rows + " rows");
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Hands the result of an activity that finished back to the activity that started it for a result, as the phone does. */
    public static void returnResult(Activity finished, Activity caller) {
        if (!await(finished::isFinishing)) {
            throw new AssertionError(finished + " did not finish");
        }
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** Types {@code text} into an autocomplete field and taps the suggestion that reads so. */
    public static void pickSuggestion(AutoCompleteTextView field, String text) {
        if (!await(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0)) {
            throw new AssertionError("no suggestions");
        }
        field.setText(text);
        idle();
        ListView list = new ListView(field.getContext());
        list.setAdapter(field.getAdapter());
        Filter filter = ((Filterable) field.getAdapter()).getFilter();
        for (int i = 0; i < list.getCount(); i++) {
            if (filter.convertResultToString(list.getItemAtPosition(i)).toString().equals(text)) {
                field.getOnItemClickListener().onItemClick(list, null, i, i);
                return;
            }
        }
        throw new AssertionError("no suggestion " + text);
    }
}
