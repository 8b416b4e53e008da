package com.oblania.ordergoods;

import android.os.Looper;

import org.junit.After;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * A test of the running app: the answers still on their way and what the screens left on the main
 * looper run before the test ends, not in the next test's set-up.
 */
public abstract class AppTest {

    @After
    public void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // At most 40 rounds (about 2 s of looper clock and 2 s of real time). It stops early after
        // 4 rounds in a row that find the looper idle.
        for (int i = 0, quiet = 0; i < 40 && quiet < 4; i++) {
            quiet = main.isIdle() ? quiet + 1 : 0;
            main.idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
