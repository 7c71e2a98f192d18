/*
 * Holds the Gson-mapped reply to a search, whose body splits results into four independent lists:
 * chats with per-message hits, contacts, groups with member hits, and mates. Each section declares
 * its own highlight types, so the highlight shapes differ between sections and can be changed
 * separately. Two instance methods turn a parsed message into UserEntity lists: one from mates,
 * copying name, account and avatar, and one from contacts, copying only three identifiers. Both
 * take the message to convert as a parameter instead of reading this, and both return a new list
 * that is empty, not null, when there is nothing to convert.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.network.tcp.protocol.BaseMessage;

public class down_search_universe extends BaseMessage {

    /**
     * Left null when the JSON has no body key; both conversion methods test for that before
     * touching the lists.
     */
    @SerializedName("body")
    @Expose
    public BodyBean body;

    /**
     * Any of the four lists stays null when its key is missing from the JSON, so readers must
     * check each one; the methods below read only mates and contacts.
     */
    public static class BodyBean {
        @SerializedName("chats")
        @Expose
        public List<ChatsBean> chats;
        @SerializedName("contacts")
        @Expose
        public List<ContactsBean> contacts;
        @SerializedName("groups")
        @Expose
        public List<GroupsBean> groups;
        @SerializedName("mates")
        @Expose
        public List<MatesBean> mates;

        /**
         * Within BodyBean, only ChatsBean and the three classes nested in it implement
         * Serializable, so only a chat result graph can go through Java serialization.
         */
        public static class ChatsBean implements Serializable{

            @SerializedName("id")
            @Expose
            public String id;
            @SerializedName("waiter")
            @Expose
            public String waiter;
            @SerializedName("customer")
            @Expose
            public String customer;
            @SerializedName("waiterApp")
            @Expose
            public String waiterApp;
            @SerializedName("customerApp")
            @Expose
            public String customerApp;
            @SerializedName("hitCount")
            @Expose
            public int hitCount;
            /**
             * Each entry is one matching message of this conversation, with its own sender,
             * receiver and highlight lists.
             */
            @SerializedName("msgList")
            @Expose
            public List<MsgBean> msgList;
            @SerializedName("datetime")
            @Expose
            public long datetime;
            /**
             * mid is a long here and in MsgBean, while ContactsBean carries chatMid as a String,
             * so values can't be copied between them without conversion.
             */
            @SerializedName("mid")
            @Expose
            public long mid;
            @SerializedName("msg")
            @Expose
            public String msg;

            /**
             * Describes both ends of one message through fromPin/fromApp and toPin/toApp, besides
             * the customer string.
             */
            public static class MsgBean implements Serializable{

                @SerializedName("customer")
                @Expose
                public String customer;
                @SerializedName("datetime")
                @Expose
                public long datetime;
                @SerializedName("fromApp")
                @Expose
                public String fromApp;
                @SerializedName("fromPin")
                @Expose
                public String fromPin;
                @SerializedName("id")
                @Expose
                public String id;
                /**
                 * The JSON key is "mallID" while the field is mallId; the annotation carries the
                 * mapping, so the field can be renamed as long as the key stays.
                 */
                @SerializedName("mallID")
                @Expose
                public long mallId;
                @SerializedName("mid")
                @Expose
                public long mid;
                @SerializedName("msg")
                @Expose
                public String msg;
                @SerializedName("toApp")
                @Expose
                public String toApp;
                @SerializedName("toPin")
                @Expose
                public String toPin;
                /**
                 * These element types are the HighlightBean and Highlight2Bean declared beside
                 * MsgBean inside ChatsBean, not the same-named classes in ContactsBean or
                 * MatesBean.
                 */
                @SerializedName("highlight")
                @Expose
                public List<HighlightBean> highlight;
                @SerializedName("highlight2")
                @Expose
                public List<Highlight2Bean> highlight2;
            }

            public static class HighlightBean implements Serializable{

                @SerializedName("name")
                @Expose
                public String name;
            }

            /**
             * A key and value pair per entry; unlike the Highlight2Bean of MatesBean it has no
             * label or name.
             */
            public static class Highlight2Bean implements Serializable{

                @SerializedName("key")
                @Expose
                public String key;
                @SerializedName("value")
                @Expose
                public String value;
            }
        }

        /**
         * Unlike the other sections, its highlight fields hold a single object instead of a list,
         * so Gson rejects a JSON array under those keys with a JsonSyntaxException.
         */
        public static class ContactsBean {

            @SerializedName("appid")
            @Expose
            public String appid;
            @SerializedName("chatMessage")
            @Expose
            public String chatMessage;
            @SerializedName("chatMid")
            @Expose
            public String chatMid;
            @SerializedName("chatUuid")
            @Expose
            public String chatUuid;
            @SerializedName("created")
            @Expose
            public long created;
            @SerializedName("customer")
            @Expose
            public String customer;
            @SerializedName("customerSearch")
            @Expose
            public String customerSearch;
            @SerializedName("highlight")
            @Expose
            public HighlightBean highlight;
            @SerializedName("highlight2")
            @Expose
            public Highlight2Bean highlight2;
            @SerializedName("id")
            @Expose
            public String id;
            @SerializedName("lastMessageTime")
            @Expose
            public long lastMessageTime;
            @SerializedName("mallID")
            @Expose
            public long mallId;
            @SerializedName("messageType")
            @Expose
            public String messageType;
            @SerializedName("modified")
            @Expose
            public long modified;
            @SerializedName("sid")
            @Expose
            public String sid;
            @SerializedName("venderId")
            @Expose
            public long venderId;
            @SerializedName("waiter")
            @Expose
            public String waiter;
            @SerializedName("waiterSend")
            @Expose
            public int waiterSend;
            @SerializedName("sessionId")
            @Expose
            public String sessionId;
            /**
             * An ordinary instance String filled from the JSON key of the same name; it isn't the
             * static long field Java serialization looks up, and ContactsBean doesn't implement
             * Serializable.
             */
            @SerializedName("serialVersionUID")
            @Expose
            public String serialVersionUID;

            /**
             * Separate from the ChatsBean class of the same name, so a change to one doesn't reach
             * the other.
             */
            public static class HighlightBean {

                @SerializedName("name")
                @Expose
                public String name;
            }

            public static class Highlight2Bean {

                @SerializedName("key")
                @Expose
                public String key;
                @SerializedName("value")
                @Expose
                public String value;
            }
        }

        /**
         * Carries group data with a list of members, each of which can have its own
         * highlightMembers list next to the group-level highlight lists.
         */
        public static class GroupsBean {

            @SerializedName("approvalRule")
            @Expose
            public String approvalRule;
            @SerializedName("avatar")
            @Expose
            public String avatar;
            @SerializedName("gidX")
            public String gidX;
            /**
             * max is an int here, while group_info keeps its max as a long.
             */
            @SerializedName("max")
            @Expose
            public int max;
            @SerializedName("name")
            @Expose
            public String name;
            @SerializedName("members")
            @Expose
            public List<MembersBean> members;
            @SerializedName("highlight")
            @Expose
            public List<HighlightBeanX> highlight;
            @SerializedName("highlight2")
            @Expose
            public List<Highlight2BeanX> highlight2;

            /**
             * One member of a found group; highlightMembers uses the four-field key, label, name,
             * value shape.
             */
            public static class MembersBean {

                @SerializedName("app")
                @Expose
                public String app;
                @SerializedName("name")
                @Expose
                public String name;
                @SerializedName("pin")
                @Expose
                public String pin;
                @SerializedName("highlightMembers")
                @Expose
                public List<HighlightMembersBean> highlightMembers;

                public static class HighlightMembersBean {
                    @SerializedName("key")
                    @Expose
                    public String key;
                    @SerializedName("label")
                    @Expose
                    public String label;
                    @SerializedName("name")
                    @Expose
                    public String name;
                    @SerializedName("value")
                    @Expose
                    public String value;
                }
            }

            /**
             * The X suffix keeps these group-level types apart from the highlight classes nested
             * in the other sections.
             */
            public static class HighlightBeanX {

                @SerializedName("name")
                @Expose
                public String name;
            }

            public static class Highlight2BeanX {

                @SerializedName("key")
                @Expose
                public String key;
                @SerializedName("label")
                @Expose
                public String label;
                @SerializedName("name")
                @Expose
                public String name;
                @SerializedName("value")
                @Expose
                public String value;
            }
        }

        /**
         * switchSearchUniverseToUserEntity reads pin, app, name, ddAccount and avatar from each
         * mate; the remaining profile fields are parsed but not copied into UserEntity.
         */
        public static class MatesBean {
                @SerializedName("app")
                @Expose
                public String app;

                @SerializedName("avatar")
                @Expose
                public String avatar;

                @SerializedName("ddAccount")
                @Expose
                public String ddAccount;

                @SerializedName("email")
                @Expose
                public String email;

                @SerializedName("introduction")
                @Expose
                public String introduction;

                @SerializedName("jobtitle")
                @Expose
                public String jobtitle;

                /**
                 * mallid is a String here, while MsgBean and ContactsBean read their "mallID" key
                 * into a long.
                 */
                @SerializedName("mallid")
                @Expose
                public String mallid;

                @SerializedName("mobile")
                @Expose
                public String mobile;

                @SerializedName("name")
                @Expose
                public String name;

                @SerializedName("pin")
                @Expose
                public String pin;

                @SerializedName("politicalStatus")
                @Expose
                public int politicalStatus;

                @SerializedName("position")
                @Expose
                public String position;

                @SerializedName("highlight2")
                @Expose
                public List<Highlight2Bean> highlight2;

                @SerializedName("highlight")
                @Expose
                public List<HighlightBean> highlight;

            /**
             * Same four fields as GroupsBean.Highlight2BeanX and MembersBean.HighlightMembersBean,
             * but a distinct class.
             */
            public static class Highlight2Bean {

                    @SerializedName("key")
                    @Expose
                    public String key;

                    @SerializedName("label")
                    @Expose
                    public String label;

                    @SerializedName("name")
                    @Expose
                    public String name;

                    @SerializedName("value")
                    @Expose
                    public String value;
            }

            public static class HighlightBean {

                    @SerializedName("name")
                    @Expose
                    public String name;
            }
        }
    }

    /**
     * Converts the mates of a search result into user entities.
     */
    public List<UserEntity> switchSearchUniverseToUserEntity(down_search_universe data){
        // The list is built before the checks, so both return paths hand back a mutable, non-null
        // list.
        List<UserEntity> userEntityList = new ArrayList<UserEntity>();
        // Any missing level, or an empty mates list, yields the empty list; for example a body
        // with contacts but a null mates returns an empty list.
        if(null == data ||
                null == data.body ||
                null == data.body.mates ||
                data.body.mates.size() == 0){
            return userEntityList;
        }
        // Entities keep the order of mates: three mates give three entities at indexes 0 to 2.
        for(down_search_universe.BodyBean.MatesBean matesBean:data.body.mates){
            // The first constructor argument is data.to.pin, the same for every mate, so data.to
            // must be set whenever mates is non-empty.
            UserEntity userEntity = new UserEntity(data.to.pin,matesBean.pin,matesBean.app);
            // Beyond the constructor arguments, only nickname, ddAccount and avatar are copied.
            userEntity.setNickname(matesBean.name);
            userEntity.setDdAccount(matesBean.ddAccount);
            userEntity.setAvatar(matesBean.avatar);
            userEntityList.add(userEntity);
        }
        return userEntityList;
    }

    /**
     * Converts the contacts of a search result into user entities.
     */
    public List<UserEntity> switchSearchHistoryUniverseToUserEntity(down_search_universe data){
        List<UserEntity> userEntityList = new ArrayList<UserEntity>();
        // No size check is needed here: an empty contacts list skips the loop and returns the
        // empty list.
        if(null == data ||
                null == data.body ||
                null == data.body.contacts){
            return userEntityList;
        }
        for(BodyBean.ContactsBean contactsBean:data.body.contacts){
            // waiter, customer and appid go to the constructor in that order; no nickname, account
            // or avatar is set on these entities.
            UserEntity userEntity = new UserEntity(contactsBean.waiter,contactsBean.customer,contactsBean.appid);
            userEntityList.add(userEntity);
        }
        return userEntityList;
    }
}
