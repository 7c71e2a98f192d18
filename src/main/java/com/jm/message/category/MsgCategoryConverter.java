package com.jm.message.category;

import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.entity.SystemMessageRespInfo;

import java.util.Map;

/**
 * Cmd 4000006 响应体转换
 */
public interface MsgCategoryConverter {

    /**
     * 转RespInfo
     * @param rsp 消息分类响应协议体
     * @param params 可选项，传参
     */
    SystemMessageRespInfo convert(SysMsgNewBuf.MsgCategoryResp rsp, Map<String, Object> params);
}
