/*
 * Drives the main screen's cart badge through bus events posted from a worker thread, and waits
 * for each expected text and visibility.
 */
package com.jalrovex.rx.rxbus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrovex.ui.BadgeView;
import com.oblania.ordergoods.AppRun;
import com.oblania.ordergoods.AppTest;
import com.oblania.ordergoods.R;
import com.oblania.ordergoods.szx.module.main.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.oblania.ordergoods.szx.module.main.CartFraTest.line;
import static com.oblania.ordergoods.szx.module.main.CartFraTest.mine;
import static org.junit.Assert.assertEquals;

/**
 * The cart count on MainAct's badge as the cart page's events set it: 1005 carries the count (from any
 * thread), 1004 asks the server again; other events leave it.
 */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest extends AppTest {

    @Test
    public void cartEventsSetMainsBadge() throws InterruptedException {
        synchronized (AppRun.server()) {
            // The seeding happens under the server's lock, as do all reads of its tables below.
            mine("carts", 0, true);
            AppRun.server().table("carts").add(line(1, 101, 1)); // a count that only the server's answer puts on the badge
        }
        MainAct main = AppRun.login();
        ViewGroup cart = (ViewGroup) main.findViewById(R.id.three_img).getParent();
        BadgeView badge = null;
        // The loop keeps the last BadgeView among the cart icon's siblings.
        for (int i = 0; i < cart.getChildCount(); i++) {
            badge = cart.getChildAt(i) instanceof BadgeView ? (BadgeView) cart.getChildAt(i) : badge;
        }
        BadgeView shown = badge;
        int lines = 0;
        synchronized (AppRun.server()) {
            // Counts the cart lines whose orgaid is 2001 to get what the server's answer should
            // show; one line expects "1 visible", none expects "0 gone".
            for (com.google.gson.JsonElement e : AppRun.server().table("carts")) {
                lines += e.getAsJsonObject().get("orgaid").getAsString().equals("2001") ? 1 : 0;
            }
        }
        String count = lines + (lines > 0 ? " visible" : " gone");
        AppRun.await("the server's cart count", () -> count.equals(state(shown)));

        post(new MsgEvent(7, 1005));
        AppRun.await("7 on the badge", () -> "7 visible".equals(state(shown)));
        post(new MsgEvent(120, 1005));
        // 120 is above 99, so the badge is expected to read 99+.
        AppRun.await("99+ on the badge", () -> "99+ visible".equals(state(shown)));
        post(new MsgEvent(3, 1003));
        // An event of another kind must change nothing, so the test waits half a second and then
        // checks the badge still reads 99+.
        long until = System.currentTimeMillis() + 500;
        AppRun.await("a while", () -> System.currentTimeMillis() > until);
        assertEquals("99+ visible", state(shown));
        post(new MsgEvent(1004));
        // After the refetch the badge must fall back from 99+ to the seeded server count.
        AppRun.await("the server's count again", () -> count.equals(state(shown)));
    }

    private static String state(TextView badge) {
        return badge.getText() + (badge.getVisibility() == View.VISIBLE ? " visible" : " gone");
    }

    /** Posts from another thread, as the cart page's network callbacks may. */
    private static void post(MsgEvent event) throws InterruptedException {
        // join waits for the post to finish, so the await after it starts only once the event is
        // on the bus.
        Thread t = new Thread(() -> RxBus.getInstance().post(event));
        t.start();
        t.join();
    }
}
