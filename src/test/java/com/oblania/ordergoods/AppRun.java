package com.oblania.ordergoods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.oblania.ordergoods.szx.module.launch.SplashAct;
import com.oblania.ordergoods.szx.module.main.MainAct;

import ordergoods.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would against the backend stand-in: the server starts once on a free port
 * of this machine and the setting ordergoods.api points the app at it.
 */
public final class AppRun {
    /**
     * Created on first use, then reused by every later call.
     */
    private static StubServer server;

    private AppRun() {
    }

    public static StubServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port, so two runs on one machine don't
                // clash.
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            // Set only after start, because url() carries the chosen port. Callers call server()
            // before building screens.
            System.setProperty("ordergoods.api", server.url());
        }
        return server;
    }

    /** Starts the app from SplashAct, agrees to the privacy consent and returns MainAct, logged in. */
    public static MainAct login() {
        server();
        // Done before the first screen, so a click guard left by an earlier test doesn't swallow
        // the privacy and login clicks.
        clicksEnabled();
        Robolectric.buildActivity(SplashAct.class).setup();
        agreePrivacy();
        return next(MainAct.class);
    }

    /** Agrees in the privacy dialog of a first start. */
    public static void agreePrivacy() {
        Dialog privacy = dialogWith(R.id.btn_agree);
        if (privacy == null) {
            throw new AssertionError("no privacy dialog");
        }
        privacy.findViewById(R.id.btn_agree).performClick();
    }

    /**
     * ButterKnife ignores clicks until a message it posted after the last click runs; a test that
     * ends before it would leave every later test's clicks ignored.
     */
    public static void clicksEnabled() {
        try {
            // This reads a private static field by reflection; if the field is renamed, every test
            // fails here with IllegalStateException.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and the network threads run until the condition holds, checked while the stand-in answers none. */
    public static void await(String what, BooleanSupplier condition) {
        // 20 s of real time in all. Each round moves the main looper clock on by 50 ms and sleeps
        // 20 ms, so network threads can deliver.
        long end = System.currentTimeMillis() + 20000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs what the final answer posted, so the caller sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean holds(BooleanSupplier condition) {
        synchronized (server()) {
            return condition.getAsBoolean();
        }
    }

    /** Waits for the next screen the app starts and creates it; null when none comes in the time given. */
    public static Activity next(long millis) {
        long end = System.currentTimeMillis() + millis;
        Intent intent;
        // getNextStartedActivity removes the intent it returns, so each started screen comes back
        // once.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                // Returns null rather than failing, so callers can assert that no screen started.
                return null;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return open(intent);
    }

    /** Creates, starts and resumes the screen that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name its component explicitly; the class is loaded by that name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the next screen and checks that it is of the given class. */
    public static <T extends Activity> T next(Class<T> type) {
        Activity activity = next(20000);
        if (activity == null || activity.getClass() != type) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + activity);
        }
        return type.cast(activity);
    }

    /**
     * Turns the year, month and day wheels of a date picker to the date as a user would: each wheel
     * tells its listener, so that the day wheel follows the month.
     */
    public static void pickDate(ViewGroup wheels, LocalDate date) {
        int[] ymd = {date.getYear(), date.getMonthValue(), date.getDayOfMonth()};
        try {
            // Unlike setValue, setValueInternal with true calls the wheel's OnValueChangeListener.
            java.lang.reflect.Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            turn.setAccessible(true);
            // i walks the children and n counts the wheels. The values go, in child order, to the
            // first three NumberPickers; other views are skipped, so wheels must hold at least
            // three.
            for (int i = 0, n = 0; n < 3; i++) {
                if (wheels.getChildAt(i) instanceof NumberPicker) {
                    turn.invoke(wheels.getChildAt(i), ymd[n++], true);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The showing dialog, latest first, that has the view; null when none (a late answer may show another dialog after it). */
    public static Dialog dialogWith(int id) {
        return dialogWith(id, null);
    }

    /** The same, whose view reads the text (any when null): the step's own message, not one shown before it. */
    public static Dialog dialogWith(int id, String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest, so the latest matching dialog wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null
                    && (text == null || text.equals(((TextView) shown.get(i).findViewById(id)).getText().toString()))) {
                return shown.get(i);
            }
        }
        return null;
    }
}
