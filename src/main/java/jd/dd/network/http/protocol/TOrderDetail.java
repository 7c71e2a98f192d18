/*
 * Fetches a customer's orders through the parent search request and keeps only the first order of
 * the parsed list in orderDetail.
 */
package jd.dd.network.http.protocol;

import jd.dd.network.http.entities.IepCustomerOrder;
import jd.dd.utils.CollectionUtils;

/*
* 获取订单详情：取查询结果中的第一个订单
*/
public class TOrderDetail extends TOrderDetailWithOID {
    public IepCustomerOrder orderDetail;

    public TOrderDetail(String pin) {
        super(pin);
    }

    @Override
    public void parseData(String response) {
        super.parseData(response);
        // objectAtIndex is given index 0, so orderDetail holds the first entry of the list the
        // parent just parsed.
        orderDetail = CollectionUtils.objectAtIndex(mOrders, 0);
    }
}
