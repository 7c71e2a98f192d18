package jd.dd.network.http.entities;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.util.ArrayList;

public class IepOrdersInShop {
    /**
     * totoalCount holds "totalItems"; the name is spelled as it stands.
     */
    @a
    @c(a = "totalItems")
    public int totoalCount;

    @a
    @c(a = "totalPage")
    public int totalPage;

    @a
    @c(a = "page")
    public int page;

    @a
    @c(a = "pageSize")
    public int pageSize;

    /**
     * The orders are read from key "dataList".
     */
    @a
    @c(a = "dataList")
    public ArrayList<IepShopOrder> orders;
}
