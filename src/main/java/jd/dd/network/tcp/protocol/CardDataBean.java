/*
 * Gson fills the private fields by reflection from the JSON keys named in the annotations. The
 * portal card holds the titles, image, labels, money, discount and quota texts, an end time and
 * the tap targets. Every class here offers only getters, so other code can read these objects but
 * not change them. A key absent from the JSON leaves its field null, or 0 for the int and long
 * fields.
 */
package jd.dd.network.tcp.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data of a card message (order, product, coupon): the card shown in the portal and where a tap
 * leads.
 */
public class CardDataBean implements Serializable {
    @SerializedName("cardId")
    private int cardId;
    @SerializedName("portalData")
    private PortalDataBean portalData;

    public int getCardId() {
        return cardId;
    }

    public PortalDataBean getPortalData() {
        return portalData;
    }

    /**
     * Every nested class implements Serializable because Java serialization of a card fails with
     * NotSerializableException if any object it holds is not serializable.
     */
    public static class PortalDataBean implements Serializable {
        @SerializedName("card")
        private CardBean card;

        public CardBean getCard() {
            return card;
        }

        public static class CardBean implements Serializable {
            /**
             * Mapped as an int, so a JSON boolean under this key would make parsing fail.
             */
            @SerializedName("detailCard")
            private int detailCard;
            @SerializedName("referenceId")
            private String referenceId;
            @SerializedName("mainTitle")
            private String mainTitle;
            @SerializedName("mainImg")
            private String mainImg;
            @SerializedName("blLabel")
            private String blLabel;
            /**
             * The key is matched exactly as written in the annotation; changing that string, not
             * the field name, is what breaks parsing.
             */
            @SerializedName("trLable")
            private String trLable;
            @SerializedName("money")
            private String money;
            @SerializedName("discount")
            private String discount;
            @SerializedName("quota")
            private String quota;
            /**
             * Kept as a long; it stays 0 when the card has no endTime in the JSON.
             */
            @SerializedName("endTime")
            private long endTime;
            @SerializedName("linkAction")
            private LinkActionBean linkAction;

            public int getDetailCard() {
                return detailCard;
            }

            public String getReferenceId() {
                return referenceId;
            }

            public String getMainTitle() {
                return mainTitle;
            }

            public String getMainImg() {
                return mainImg;
            }

            public String getBlLabel() {
                return blLabel;
            }

            public String getTrLable() {
                return trLable;
            }

            public String getMoney() {
                return money;
            }

            public String getDiscount() {
                return discount;
            }

            public String getQuota() {
                return quota;
            }

            public long getEndTime() {
                return endTime;
            }

            /**
             * Null when the card has no linkAction, so check it before calling getCustomer_m or
             * getCustomer_web.
             */
            public LinkActionBean getLinkAction() {
                return linkAction;
            }

            /** A text of the card in each language the app shows. */
            public static class DescBean implements Serializable {
                @SerializedName("zh")
                private String zh;
                @SerializedName("th")
                private String th;
                @SerializedName("en")
                private String en;
                @SerializedName("id")
                private String id;

                public String getZh() {
                    return zh;
                }

                public String getTh() {
                    return th;
                }

                public String getEn() {
                    return en;
                }

                public String getId() {
                    return id;
                }
            }

            /** Where a tap on the card leads, on the mobile and the web customer page. */
            public static class LinkActionBean implements Serializable {
                /**
                 * The snake_case keys are used as the field names too, so the getters are
                 * getCustomer_m and getCustomer_web.
                 */
                @SerializedName("customer_m")
                private ActionBean customer_m;
                @SerializedName("customer_web")
                private ActionBean customer_web;

                public ActionBean getCustomer_m() {
                    return customer_m;
                }

                public ActionBean getCustomer_web() {
                    return customer_web;
                }

                /**
                 * A tap target held as two plain strings; neither type nor content is checked or
                 * interpreted here.
                 */
                public static class ActionBean implements Serializable {
                    @SerializedName("type")
                    private String type;
                    @SerializedName("content")
                    private String content;

                    public String getType() {
                        return type;
                    }

                    public String getContent() {
                        return content;
                    }
                }
            }
        }
    }
}
