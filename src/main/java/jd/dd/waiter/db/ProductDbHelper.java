package jd.dd.waiter.db;

import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.sqlite.DbManager;

/**
 * The product cards a waiter's chats have loaded (table product), one row per product id, so a
 * card shows again without asking the product api.
 */
public class ProductDbHelper {

    private static DbManager db(String pin) {
        return DbManager.ofWaiter(DDApp.getApplication(), pin);
    }

    /** The stored product of the id, or null. */
    public static TbProduct getProduct(String pin, long pid) {
        return db(pin).findFirst(TbProduct.class, "pid=?", new String[]{String.valueOf(pid)}, null);
    }

    /** Stores the product, over the row of the same product id. */
    public static boolean updateProduct(String pin, TbProduct product) {
        if (product == null || TextUtils.isEmpty(product.pid)) {
            return false;
        }
        TbProduct old = db(pin).findFirst(TbProduct.class, "pid=?", new String[]{product.pid}, null);
        if (old != null) {
            product.id = old.id;
        }
        return db(pin).saveOrUpdate(product);
    }
}
