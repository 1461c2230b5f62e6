/*
 * Finds the current thread's Shiro session in Redis in two lookups. The token held in TokenBox
 * selects a TokenInfo under the token-session prefix, and that record's sid selects the session
 * under the session prefix. logOut deletes both keys. setRedisTemplate must be called first; with
 * no template, getSession always throws and logOut does nothing.
 */
package com.github.mitevik.shiro.redissession.utils;

import com.github.mitevik.shiro.redissession.Constants;
import com.github.mitevik.shiro.redissession.entity.TokenInfo;

import org.apache.shiro.authc.IncorrectCredentialsException;
import org.apache.shiro.session.Session;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * 替换shiro-redis的SecurityUtils
 */
public class MySecurityUtils {
    RedisTemplate redisTemplate;

    public Session getSession() {
        String token = (String) TokenBox.tokenBox.get();
        if(token!=null && redisTemplate!=null){
            TokenInfo tokenInfo = (TokenInfo)redisTemplate.opsForValue().get(Constants.TOKEN_SESSION + token);
            if(tokenInfo !=null){
                Session session = (Session) redisTemplate.opsForValue().get(Constants.SESSION + tokenInfo.getSid());
                if(session!=null){
                    return session;
                }
            }

        }
        // Reached when any link in the chain is missing: no token on this thread, no template, no
        // token record, or no stored session.
        throw new IncorrectCredentialsException("您的账号已在其他地方登录，请重新登录！");
    }

    public void logOut(){
        String token = (String) TokenBox.tokenBox.get();
        if(token!=null){
            if(redisTemplate!=null){
                TokenInfo tokenInfo = (TokenInfo)redisTemplate.opsForValue().get(Constants.TOKEN_SESSION + token);
                if(tokenInfo !=null){
                    redisTemplate.delete(Constants.SESSION + tokenInfo.getSid());
                }
                // The token key is deleted even when its record was already gone, so a stale token
                // entry is still cleared.
                redisTemplate.delete(Constants.TOKEN_SESSION + token);
            }

        }
    }


    public RedisTemplate getRedisTemplate() {
        return redisTemplate;
    }

    public void setRedisTemplate(RedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
    }
}
