package jd.dd.network.http.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jd.dd.network.http.entities.IepCustomerOrder;

/**
 * The order search answer is read by the real Gson (BaseGson with a TypeToken list type) into
 * IepCustomerOrder, whose fields carry Gson's @Expose and @SerializedName.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TOrderDetailWithOIDTest {

    @Test
    public void answerBodyFillsOrdersUnderTheirWireNames() throws Exception {
        TOrderDetailWithOID request = new TOrderDetailWithOID("waiter01");

        request.parse("{\"code\":1,\"msg\":\"ok\",\"body\":[{\"orderId\":\"1001\",\"pin\":\"buyer01\","
                + "\"customer\":\"Buyer Nick\",\"orderPrice\":\"12.50\",\"products\":[]},"
                + "{\"orderId\":\"1002\",\"pin\":\"buyer02\"}]}");

        assertEquals(2, request.mOrders.size());
        IepCustomerOrder first = request.mOrders.get(0);
        assertEquals("1001", first.id);
        // "pin" is the buyer's account and "customer" the nick name: the annotations swap them.
        assertEquals("buyer01", first.customer);
        assertEquals("Buyer Nick", first.nickname);
        assertEquals("12.50", first.price);
        assertEquals(0, first.products.size());
        assertEquals("buyer02", request.mOrders.get(1).customer);
        assertNull(request.mOrders.get(1).nickname);
    }
}
