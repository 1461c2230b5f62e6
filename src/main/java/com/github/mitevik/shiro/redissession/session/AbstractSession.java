package com.github.mitevik.shiro.redissession.session;

import org.apache.shiro.session.mgt.SimpleSession;

/**
 * Serializable Shiro session that keeps whether it has changed since it was last saved.
 */
public abstract class AbstractSession extends SimpleSession {

    /**
     * Starts false, and only setChanged alters it in this class.
     */
    private boolean changed;

    public AbstractSession() {
        super();
    }

    public AbstractSession(String host) {
        super(host);
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
