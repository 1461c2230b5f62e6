/*
 * Per-thread holder for the current token string that MySecurityUtils reads.
 */
package com.github.mitevik.shiro.redissession.utils;

public class TokenBox {

    public final static ThreadLocal tokenBox = new ThreadLocal();
}
