package com.jd.apm.entity;

/**
 * One switch of the server's configuration: whether the function with this id is on.
 */
public class Func {
    public String func;
    public boolean flag;
}
