/*
 * Session type whose two constructors both call setChanged(true) after the superclass constructor.
 */
package com.github.mitevik.shiro.redissession.session;

public class ShiroSession extends AbstractSession {

    public ShiroSession() {
        super();
        setChanged(true);
    }

    public ShiroSession(String host) {
        super(host);
        setChanged(true);
    }
}
