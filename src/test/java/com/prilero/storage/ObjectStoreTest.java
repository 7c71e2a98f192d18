/*
 * Writes the value straight into the preferences that MockerPrefs.getInstance() returns,
 * Java-serialized and then Base64-encoded, and reads it back only through ObjectStore.get.
 */
package com.prilero.storage;

import android.util.Base64;

import com.meltatix.account.UserAccountManagerTest;
import com.prilero.MockerPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Objects kept Base64-serialized in the mocker's preferences are read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserAccountManagerTest.App.class)
public class ObjectStoreTest {

    @Test
    public void storedObjectIsReadBack() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject("mock answer");
        out.close();
        // commit writes synchronously, so the value is in place before the read below.
        MockerPrefs.getInstance().getPrefs().edit()
                .putString("order_list", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();

        assertEquals("mock answer", ObjectStore.get("order_list"));
        // A key with nothing stored yields null rather than an exception.
        assertNull(ObjectStore.get("order_detail"));
    }
}
