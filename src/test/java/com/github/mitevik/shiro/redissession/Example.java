/*
 * Runs a demonstration against a Redis reached through a default JedisConnectionFactory. It first
 * starts the config bean with the timeout given as a system property. It then stores a
 * ShiroSession under its session key and a TokenInfo that points at that session's id under a
 * token key. With the token placed in the thread's TokenBox, MySecurityUtils.getSession follows
 * the token to the TokenInfo and then to the session; after logOut, the same lookup throws.
 */
package com.github.mitevik.shiro.redissession;

import com.github.mitevik.shiro.redissession.config.ShiroRedisConfig;
import com.github.mitevik.shiro.redissession.entity.TokenInfo;
import com.github.mitevik.shiro.redissession.session.ShiroSession;
import com.github.mitevik.shiro.redissession.utils.MySecurityUtils;
import com.github.mitevik.shiro.redissession.utils.TokenBox;

import org.apache.shiro.session.Session;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * Does a caller's part: sets the timeout, stores a session behind a token, finds it, logs out.
 */
public class Example {

    public static void main(String[] args) {
        // The property has to be set before the context is built, because the config bean binds
        // shiro.redis.session.timeOut at startup and cannot start without it.
        System.setProperty("shiro.redis.session.timeOut", "1800000");
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ShiroRedisConfig.class);
        System.out.println("timeout: " + context.getBean(ShiroRedisConfig.class).getRedisShiroSessionTimeout());
        context.close();

        JedisConnectionFactory factory = new JedisConnectionFactory();
        // Outside a Spring container, afterPropertiesSet has to be called by hand to initialise
        // the factory and the template before they are used.
        factory.afterPropertiesSet();
        RedisTemplate<Object, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(factory);
        redisTemplate.afterPropertiesSet();
        MySecurityUtils securityUtils = new MySecurityUtils();
        securityUtils.setRedisTemplate(redisTemplate);

        ShiroSession session = new ShiroSession("127.0.0.1");
        // This id has to match the sid stored in the TokenInfo below, because the lookup goes from
        // token to sid to Constants.SESSION plus sid.
        session.setId("example-sid");
        session.setAttribute("user", "alice");
        redisTemplate.opsForValue().set(Constants.SESSION + session.getId(), session);
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setSid("example-sid");
        redisTemplate.opsForValue().set(Constants.TOKEN_SESSION + "example-token", tokenInfo);

        // getSession reads the caller's token from this thread-local.
        TokenBox.tokenBox.set("example-token");
        Session found = securityUtils.getSession();
        System.out.println("session: " + found.getId() + ", user=" + found.getAttribute("user")
                + ", host=" + found.getHost());
        securityUtils.logOut();
        // After logOut the lookup fails, so the error message is printed instead of ending the
        // run.
        try {
            securityUtils.getSession();
        } catch (RuntimeException e) {
            System.out.println("after logOut: " + e.getMessage());
        }
        factory.destroy();
    }
}
