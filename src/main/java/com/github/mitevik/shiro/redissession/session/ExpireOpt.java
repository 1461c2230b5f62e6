/*
 * Callback contract with one no-argument method for work done on expiry.
 */
package com.github.mitevik.shiro.redissession.session;

/**
 * 定义对实体超时后的业务处理逻辑
 */
public interface ExpireOpt {

    public void expire();
}
