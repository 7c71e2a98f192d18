/*
 * Keeps the message category list response for command 4000006 in memory only, and turns each
 * protobuf response into a SystemMessageRespInfo through the converter given to the constructor.
 * The cache base class calls one of the two convert hooks, and both pass straight to that
 * converter. buildRequest builds the matching request from a request type and a category version.
 */
package com.jm.message.category;

import androidx.annotation.NonNull;

import com.google.protobuf.GeneratedMessageLite;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.entity.SystemMessageRespInfo;
import com.meltatix.cache.CacheStrategy;
import com.meltatix.cache.SerializableProtoCache;

import java.util.Map;

/**
 * 获取消息分类列表
 */
public class MsgCategoryTask extends SerializableProtoCache<SystemMessageRespInfo, SysMsgNewBuf.MsgCategoryResp> {
    private MsgCategoryConverter converter;

    public MsgCategoryTask(@NonNull MsgCategoryConverter converter) {
        // The strategy returns true from isMemoryOnly, so cached category results are held in
        // memory only.
        super(new CacheStrategy() {
            @Override
            public boolean isMemoryOnly() {
                return true;
            }
        });
        this.converter = converter;
    }

    @Override
    protected SystemMessageRespInfo convertFromProto(SysMsgNewBuf.MsgCategoryResp rsp) {
        // With no params the converter gets null, so every converter must accept a null map.
        return converter.convert(rsp, null);
    }

    @Override
    protected SystemMessageRespInfo convertWithParams(SysMsgNewBuf.MsgCategoryResp proto, Map<String, Object> params) {
        return converter.convert(proto, params);
    }

    public static GeneratedMessageLite buildRequest(SysMsgNewBuf.CategoryRequestType categoryRequestType, int version) {
        return SysMsgNewBuf.GetMsgCategoryReq.newBuilder()
                .setRequestType(categoryRequestType)
                .setCategoryVersion(version)
                .build();
    }

    @Override
    public int getCmd() {
        return 4000006;
    }
}
