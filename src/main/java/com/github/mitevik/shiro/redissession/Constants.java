/*
 * Redis key prefixes for stored sessions and token records, plus a token name.
 */
package com.github.mitevik.shiro.redissession;

public class Constants {
    public final static String SESSION = "session:";
    public final static String TOKEN_SESSION = "token-session:";
    public final static String TK = "token";
}
