/*
 * Exercises the scan history store through save, getAll, delete and clearAll. It checks that
 * history comes back newest first, and that saving text already present replaces the older entry
 * rather than adding a second one.
 */
package com.obdanor.zxing.utils;

import com.google.zxing.BarcodeFormat;
import com.jd.thjmworkstation.tools.JMToolsModuleTest;
import com.obdanor.zxing.bingoogolapple.core.ScanRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = JMToolsModuleTest.App.class)
public class ScanHistoryStoreTest {

    @Test
    public void keepsNewestFirstWithoutRepeatsAndDeletesOne() {
        ScanHistoryStore.save(new ScanRecord("https://shop.example/item/42", BarcodeFormat.QR_CODE, 1L));
        ScanHistoryStore.save(new ScanRecord("6901234567892", BarcodeFormat.EAN_13, 2L));
        // This has the same text as the first save but time 3, so the store keeps one entry for
        // it, now carrying the newer time and placed at the front.
        ScanHistoryStore.save(new ScanRecord("https://shop.example/item/42", BarcodeFormat.QR_CODE, 3L));

        List<ScanRecord> history = ScanHistoryStore.getAll();
        assertEquals(2, history.size());
        assertEquals("https://shop.example/item/42", history.get(0).text);
        assertEquals(3L, history.get(0).time);
        assertEquals(BarcodeFormat.EAN_13, history.get(1).format);

        // Deletes using the record read back from getAll; clearAll then leaves the store empty.
        ScanHistoryStore.delete(history.get(1));
        assertEquals(1, ScanHistoryStore.getAll().size());
        ScanHistoryStore.clearAll();
        assertEquals(0, ScanHistoryStore.getAll().size());
    }
}
