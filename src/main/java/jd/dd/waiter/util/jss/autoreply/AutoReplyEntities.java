package jd.dd.waiter.util.jss.autoreply;

import java.io.Serializable;
import java.util.List;

/**
 * The shop's automatic replies (system setting jd_shop_autoreply), as the server stores them in
 * JSON.
 */
public class AutoReplyEntities implements Serializable {
    /** Whether automatic replies are switched on. */
    public boolean open;
    /** The reply texts. */
    public List<String> replies;
}
