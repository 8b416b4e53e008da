package com.oblania.ordergoods;

import android.os.Looper;

import org.junit.After;

import static org.robolectric.Shadows.shadowOf;

/** A test of the running app: what its screens left on the main looper runs before the next test. */
public abstract class AppTest {

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
