/*
 * Rows go into the product table and are keyed by the inherited auto-increment _id.
 * fillByIepProduct overwrites the five product fields and leaves id and the reserve columns as
 * they were.
 */
package jd.dd.database.framework.dbtable;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.entities.IepProduct;

/**
 * A product card's data, kept by its url.
 */
@Table(name = "product")
public class TbProduct extends TbBase implements Serializable {
    @Column(column = "pid")
    public String pid;
    @Column(column = "url")
    public String url;
    @Column(column = "name")
    public String name;
    @Column(column = "price")
    public String price;
    @Column(column = "imgurl")
    public String imgurl;

    /** Copies the product api's answer. */
    public void fillByIepProduct(IepProduct product) {
        // A null product leaves every field unchanged rather than clearing it.
        if (product == null) {
            return;
        }
        pid = product.pid;
        url = product.url;
        name = product.name;
        price = product.price;
        imgurl = product.imgurl;
    }
}
