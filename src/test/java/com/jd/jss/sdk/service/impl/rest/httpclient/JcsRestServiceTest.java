/*
 * Tests the object store client against a local HTTP object store that accepts one key pair.
 * startStore() runs once for the class and passes the store's host and keys to the SDK through its
 * config call. Each upload test then builds a signed client from credentials and a storage object
 * from a file written to the cache folder. The tests check that a signed upload is stored and can
 * be fetched through an out link, that a wrong secret and bad bucket or object names are refused
 * with set codes, and that a Last-Modified header is read into a Date.
 */
package com.jd.jss.sdk.service.impl.rest.httpclient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;

import com.jd.jss.sdk.credentials.JcsCredentials;
import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.service.model.StorageObject;
import com.jd.jss.sdk.service.util.MetadataBuilder;
import com.obdanor.standin.ObjectStoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.waiter.util.jss.JSSConfigUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JcsRestServiceTest {
    /**
     * Shared by all the tests and never stopped, because the SDK keeps the host it read first.
     */
    private static ObjectStoreServer server;

    /** The SDK reads its host once, when JcsService loads: one stand-in store serves every test. */
    private static synchronized void startStore() throws Exception {
        // The server is created only on the first call. The method is synchronized, so two callers
        // cannot both create one. Port 0 lets the system pick a free port.
        if (server == null) {
            server = new ObjectStoreServer();
            server.addCredentials("ak-seller", "sk-seller");
            int port = server.start(0);
            // As the IM login hands the store's host and keys to the app.
            auth_result.Body auth = new auth_result.Body();
            auth.jssHost = "127.0.0.1:" + port;
            auth.jssAccessKey = "ak-seller";
            auth.jssSecretKey = "sk-seller";
            JSSConfigUtils.initJSSConfig(RuntimeEnvironment.getApplication(), auth);
        }
    }

    private static StorageObject fileObject(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        StorageObject object = new StorageObject();
        // The file's name becomes the object's key, so the upload below is stored as
        // /shop-images/logo.txt.
        object.loadFile(file);
        return object;
    }

    @Test
    public void signedUploadIsStoredAndServedThroughAnOutsideLink() throws Exception {
        startStore();
        JcsRestService service = new JcsRestService(new JcsCredentials("ak-seller", "sk-seller"));
        StorageObject uploaded = service.putObject("shop-images", fileObject("logo.txt", "shop logo"));

        // After a successful upload, the returned object is no longer marked as modified.
        assertFalse(uploaded.isModified());
        ObjectStoreServer.StoredObject stored = server.get("/shop-images/logo.txt");
        assertArrayEquals("shop logo".getBytes(StandardCharsets.UTF_8), stored.data);
        assertEquals("text/plain", stored.contentType);

        // The link is signed with the client's keys and an expiry of 3600. A plain GET with no
        // credentials is answered with 200 and the stored bytes.
        String link = service.createOutLink("shop-images", "logo.txt", 3600);
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            assertEquals("shop logo", body.toString("UTF-8"));
        }
    }

    @Test
    public void wrongSecretAndBadNamesAreRefused() throws Exception {
        startStore();
        // The access key is right but the secret is not, so the signature does not match and the
        // store answers 403.
        JcsRestService intruder = new JcsRestService(new JcsCredentials("ak-seller", "guessed"));
        try {
            intruder.putObject("shop-images", fileObject("x.txt", "x"));
            fail("the store accepted a wrong signature");
        } catch (ServiceException e) {
            assertEquals(403, e.getResponseCode());
        }
        JcsRestService service = new JcsRestService(new JcsCredentials("ak-seller", "sk-seller"));
        StorageObject object = fileObject("a.txt", "a");
        // Each bad input fails with its own code: a blank bucket name gives 118, a name with
        // capitals and an underscore gives 117, and an object with no data gives object119.
        assertCode("118", () -> service.putObject(" ", object));
        assertCode("117", () -> service.putObject("Shop_Images", object));
        assertCode("object119", () -> service.putObject("shop-images", new StorageObject("empty.txt")));
    }

    @Test
    public void lastModifiedHeaderIsReadAsADate() {
        Map<String, Object> headers = new HashMap<>();
        headers.put("Last-Modified", "Tue, 15 Nov 1994 12:45:26 GMT");

        // Empty strings are passed for the two other arguments. The header's GMT time comes back
        // as a Date holding that instant in epoch milliseconds.
        Object lastModified = MetadataBuilder.extractMetadata(headers, "", "").get("Last-Modified");

        assertEquals(new Date(784903526000L), lastModified);
    }

    /**
     * ServiceException must be unchecked, because the Runnable throws it without declaring it. The
     * AssertionError from fail is not caught here, so it reaches the test.
     */
    private static void assertCode(String code, Runnable upload) {
        try {
            upload.run();
            fail("accepted, expected error " + code);
        } catch (ServiceException e) {
            assertEquals(code, e.getErrorCode());
        }
    }
}
