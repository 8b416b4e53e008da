/*
 * Wraps SharedPreferences on the application context, giving named private files or the default
 * file, each with an editor helper. On the default file it also stores whole objects: it
 * Java-serializes them, Base64-encodes the bytes and saves the text as a string value. getObject
 * reverses those steps, and delObject removes the key.
 */
package com.jalrovex.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.jalrovex.common.BaseApp;
import com.jalrovex.common.utils.encrypt.Base64Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * sp操作类
 */

public class SPManager {
    /**
     * sp
     */
    public static SharedPreferences getPre(String name) {
        return BaseApp.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 获取sp编辑器
     */
    public static SharedPreferences.Editor getPreEditor(String name) {
        return getPre(name).edit();
    }

    /**
     * PreferenceManager方式获取的sp
     */
    public static SharedPreferences getDefaultPre() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApp.getInstance());
    }

    /**
     * PreferenceManager方式获取的sp编辑器
     */
    public static SharedPreferences.Editor getDefaultPreEditor() {
        return getDefaultPre().edit();
    }


    /**
     * obj序列化存储
     */
    public static void saveObject(Object object, String key) {
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        try {
            // The object and everything it references must be Serializable. Otherwise writeObject
            // throws an IOException, which is printed, and nothing is stored.
            ObjectOutputStream os = new ObjectOutputStream(ba);
            os.writeObject(object);
            String str = new String(Base64Utils.encodeBase64(ba.toByteArray()));
            // commit writes synchronously on the calling thread. The key shares the default file
            // with every other value stored there, so a same-named key is overwritten.
            getDefaultPreEditor().putString(key, str).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 移除一个对象
     */
    public static void delObject(String key) {
        getDefaultPreEditor().remove(key).commit();
    }

    public static Object getObject(String key) {
        String obj = getDefaultPre().getString(key, "");
        // A missing key and a stored empty string both give null here.
        if (TextUtils.isEmpty(obj))
            return null;

        byte[] val_byte = Base64Utils.decodeBase64(obj.getBytes());
        ByteArrayInputStream bi = new ByteArrayInputStream(val_byte);
        try {
            ObjectInputStream oi = new ObjectInputStream(bi);
            try {
                // The caller must cast the result, and the saved class must still be loadable and
                // compatible, or reading fails.
                return oi.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every read failure ends here, so null means either missing or unreadable.
        return null;
    }
}
