/*
 * Checks that SPManager stores an object under a key as text made only of Base64 characters, gives
 * back an equal object when read, and returns null once the key is deleted.
 */
package com.jalrovex.common.manager;

import com.jalrovex.common.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SPManagerTest {

    @Test
    public void savedObjectIsStoredAsBase64TextAndReadsBackEqual() {
        // The map mixes a string and a list, so both kinds must survive the round trip.
        HashMap<String, Object> user = new HashMap<>();
        user.put("name", "张三");
        user.put("ids", new ArrayList<>(Arrays.asList(1, 2, 3)));

        SPManager.saveObject(user, "user");

        String stored = SPManager.getDefaultPre().getString("user", "");
        assertTrue(stored.matches("[A-Za-z0-9+/=]+"));
        assertEquals(user, SPManager.getObject("user"));

        SPManager.delObject("user");
        assertNull(SPManager.getObject("user"));
    }
}
