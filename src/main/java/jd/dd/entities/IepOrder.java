package jd.dd.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

public class IepOrder implements Serializable {
    @a @c(a = "orderid") public String orderId;
    @a @c(a = "orderprice") public String orderPrice;
    @a @c(a = "img") public String img;
    @a @c(a = "time") public long timeLong;

    /**
     * Carries no annotations, unlike the fields above.
     */
    public String time;
}
