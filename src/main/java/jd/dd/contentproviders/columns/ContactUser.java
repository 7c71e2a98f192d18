/*
 * Lists the contact-table columns that are read to describe one contact.
 */
package jd.dd.contentproviders.columns;

/**
 * Columns of the contact table that describe a contact.
 */
public class ContactUser {
    /**
     * Projection for contact_user queries, with _id first and the contact_user_ columns after it.
     */
    public static final String[] PROJECTIONS = new String[]{
            "_id", "contact_user_pin", "contact_user_user_pin", "contact_user_app_pin", "contact_user_app_type",
            "contact_user_nickname", "contact_user_avatar", "contact_user_remarks_note", "contact_user_label_id",
            "contact_user_dd_account", "contact_user_status", "contact_user_is_show", "contact_user_plus",
            "contact_user_exclusive", "contact_user_order_status"};
}
