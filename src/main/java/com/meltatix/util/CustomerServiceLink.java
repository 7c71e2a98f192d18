/*
 * Reads the customer service link from the config center under
 * online_customer_service_link_config, passing the built-in link as the default.
 */
package com.meltatix.util;

import com.meltatix.config.center.ConfigCenter;

public class CustomerServiceLink {
    private static String DEFAULT_LINK = "https://chat.shop.example/?categoryId=600&v=6&entry=m_popsupport";

    public static String getLink() {
        return ConfigCenter.getInstance().getString("online_customer_service_link_config", DEFAULT_LINK);
    }
}
