/*
 * Reads Java objects back from the mocker preferences. get fetches the Base64 string stored under
 * a key, and deserialize decodes it and reads one serialized object from the bytes.
 */
package com.prilero.storage;

import android.util.Base64;

import com.prilero.MockerPrefs;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

public class ObjectStore {
    private static Object deserialize(String baseObjectStr) {
        byte[] mBytes = Base64.decode(baseObjectStr.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream mByteArrayInputStream = new ByteArrayInputStream(mBytes);

        try {
            ObjectInputStream stream = new ObjectInputStream(mByteArrayInputStream);
            Object object = stream.readObject();
            stream.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object get(String key) {
        String tmp = MockerPrefs.getInstance().getPrefs().getString(key, null);
        return tmp != null ? ObjectStore.deserialize(tmp) : null;
    }
}
