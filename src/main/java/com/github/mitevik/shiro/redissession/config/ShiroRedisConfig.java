/*
 * Holds the Redis session timeout read from the shiro.redis.session.timeOut property and stops
 * startup when that value is missing.
 */
package com.github.mitevik.shiro.redissession.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.Assert;

public class ShiroRedisConfig implements InitializingBean {

    protected Logger logger = LoggerFactory.getLogger(getClass());
    /*
     * redis session超时时间
     */
    @Value("${shiro.redis.session.timeOut:}")
    private Long redisShiroSessionTimeout;

    public Long getRedisShiroSessionTimeout() {
        return redisShiroSessionTimeout;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Spring runs this after injection. Assert.notNull throws IllegalArgumentException on a
        // null timeout, so bean creation fails instead of leaving the timeout unset.
        Assert.notNull(redisShiroSessionTimeout, "shiro.redis.session.timeOut not define,error");
    }
}
