/*
 * Tests MySecurityUtils against a live Redis through a default Jedis connection factory. Before
 * each test, a ShiroSession with id test-sid and a TokenInfo whose sid points at it are stored,
 * and the thread's TokenBox holds test-token. After each test, both keys and the thread-local are
 * cleared so that no state carries over. The tests cover a successful lookup, each broken link in
 * the chain, and logOut.
 */
package com.github.mitevik.shiro.redissession.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.github.mitevik.shiro.redissession.Constants;
import com.github.mitevik.shiro.redissession.entity.TokenInfo;
import com.github.mitevik.shiro.redissession.session.ShiroSession;

import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.session.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * Finds and removes sessions in the Redis on localhost:6379 through the thread's token.
 */
public class MySecurityUtilsTest {

    /**
     * These keys are built the way MySecurityUtils looks them up: a prefix plus the session id,
     * and a prefix plus the token.
     */
    private static final String SESSION_KEY = Constants.SESSION + "test-sid";
    private static final String TOKEN_KEY = Constants.TOKEN_SESSION + "test-token";

    /**
     * Static, so it is created once in connect and shared by every test.
     */
    private static RedisTemplate<Object, Object> redisTemplate;
    private final MySecurityUtils securityUtils = new MySecurityUtils();

    @BeforeClass
    public static void connect() {
        JedisConnectionFactory factory = new JedisConnectionFactory();
        factory.afterPropertiesSet();
        redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(factory);
        redisTemplate.afterPropertiesSet();
    }

    @Before
    public void storeSession() {
        ShiroSession session = new ShiroSession("localhost");
        session.setId("test-sid");
        session.setAttribute("user", "alice");
        redisTemplate.opsForValue().set(SESSION_KEY, session);
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setSid("test-sid");
        redisTemplate.opsForValue().set(TOKEN_KEY, tokenInfo);
        // The template is set again before each test because one test sets it to null.
        securityUtils.setRedisTemplate(redisTemplate);
        TokenBox.tokenBox.set("test-token");
    }

    @After
    public void clear() {
        // Removing the token keeps it from leaking into later tests that run on the same thread.
        TokenBox.tokenBox.remove();
        redisTemplate.delete(SESSION_KEY);
        redisTemplate.delete(TOKEN_KEY);
    }

    @Test
    public void getSessionFollowsTokenToSession() {
        Session session = securityUtils.getSession();
        assertEquals("test-sid", session.getId());
        assertEquals("alice", session.getAttribute("user"));
        assertEquals("localhost", session.getHost());
    }

    @Test
    public void getSessionRefusesOnEachMissingLink() {
        // The links are broken one at a time: first the session is missing, then the TokenInfo,
        // then the thread's token. Each case fails with IncorrectCredentialsException.
        redisTemplate.delete(SESSION_KEY);
        assertThrows(IncorrectCredentialsException.class, securityUtils::getSession);
        redisTemplate.delete(TOKEN_KEY);
        assertThrows(IncorrectCredentialsException.class, securityUtils::getSession);
        TokenBox.tokenBox.remove();
        assertThrows(IncorrectCredentialsException.class, securityUtils::getSession);
        // storeSession restores every link, so the only thing left missing is the template.
        storeSession();
        securityUtils.setRedisTemplate(null);
        assertThrows(IncorrectCredentialsException.class, securityUtils::getSession);
    }

    @Test
    public void logOutDeletesSessionAndTokenKeys() {
        securityUtils.logOut();
        assertFalse(redisTemplate.hasKey(SESSION_KEY));
        assertFalse(redisTemplate.hasKey(TOKEN_KEY));
        // Once logOut has deleted both keys, the lookup fails just as it does when the token is
        // missing.
        assertThrows(IncorrectCredentialsException.class, securityUtils::getSession);

        // With its TokenInfo gone, logOut still goes on to the token key.
        securityUtils.logOut();
    }
}
