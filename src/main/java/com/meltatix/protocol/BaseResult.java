package com.meltatix.protocol;

/**
 *
 * 网络请求结果
 *
 * @param <T> 请求类型
 */
public abstract class BaseResult<T extends BaseRequest> {



    /**
     * 请求id
     */
    public int requestId;
    /**
     * 请求
     */
    public T request;
    /**
     * 错误码
     */
    public int errorCode;
    /**
     * 提示信息
     */
    public String message;

}
