package com.github.mitevik.shiro.redissession.service;

import java.io.Serializable;
import java.util.Collection;

import org.apache.shiro.session.Session;

/**
 * Storage contract for Shiro sessions; refreshSession takes only an id, so it cannot write session
 * contents.
 */
public interface ShiroSessionRepository {

    /**
     * 保存session
     *
     * @param session
     */
    public void saveSession(Session session);

    /**
     * 更新session
     *
     * @param session
     */
    public void updateSession(Session session);

    /**
     * 刷新session
     *
     * @param sessionId
     */
    public void refreshSession(Serializable sessionId);

    /**
     * 删除session
     *
     * @param sessionId
     */
    public void deleteSession(Serializable sessionId);

    /**
     * 获取session
     *
     * @param sessionId
     */
    public Session getSession(Serializable sessionId);

    /**
     * 获取当前应用程序中所有的session
     */
    public Collection<Session> getAllSessions();

}
