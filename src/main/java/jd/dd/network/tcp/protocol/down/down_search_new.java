/*
 * Gson mapping for a newer search result whose body holds a list of workmates, plus a converter
 * that turns those workmates into UserEntity objects owned by the message recipient.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.network.tcp.protocol.BaseMessage;

public class down_search_new extends BaseMessage{

    @SerializedName(value = "body")
    @Expose
    public BodyBean body;
    public down_search_new() {

    }

    /**
     * Works on the passed message, not on this object, and returns an empty list when the message,
     * its body or its workmates list is null or empty.
     */
    public List<UserEntity> switchSearchNewToUserEntity(down_search_new search){
        List<UserEntity>  users = new ArrayList<UserEntity>();
        if (null == search || null==search.body){
            return users;
        }
        if (null == search.body.workmates||search.body.workmates.size()==0){
            return users ;
        }
        for (BodyBean.WorkmatesBean workmate : search.body.workmates) {
            // Each entity is keyed by the recipient pin of the search message and the workmate's
            // username and appid, so search.to must be non-null.
            UserEntity entity =new UserEntity(search.to.pin,workmate.username,workmate.appid);
            entity.setNickname(workmate.nickname);
            // The account and avatar are set to empty strings rather than left unset, because the
            // search result carries neither.
            entity.setDdAccount("");
            entity.setAvatar("");
            users.add(entity);
        }
        return users;
    }



    /**
     * Only workmates is read by the converter; the other WorkmatesBean fields are parsed but not
     * copied into UserEntity.
     */
    public static class BodyBean implements Serializable{
        @SerializedName("workmates")
        @Expose
        public List<WorkmatesBean> workmates;

        public static class WorkmatesBean implements Serializable{
            @SerializedName("orgid")
            @Expose
            public String orgid;
            @SerializedName("username")
            @Expose
            public String username;
            @SerializedName("pinyin")
            @Expose
            public String pinyin;
            @SerializedName("realname")
            @Expose
            public String realname;
            @SerializedName("nickname")
            @Expose
            public String nickname;
            @SerializedName("appid")
            @Expose
            public String appid;
            @SerializedName("mallid")
            @Expose
            public String mallid;
            @SerializedName("mallname")
            @Expose
            public String mallname;
            @SerializedName("level")
            @Expose
            public String level;
            @SerializedName("official")
            @Expose
            public String official;
        }
    }
}
