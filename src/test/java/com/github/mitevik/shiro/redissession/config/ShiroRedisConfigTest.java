/*
 * Checks both ways the config bean can start: given the timeout in a property source it binds the
 * value, and without it the context fails to start.
 */
package com.github.mitevik.shiro.redissession.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Collections;

import org.junit.Test;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * Starts the config bean in a Spring context, with and without the timeout property.
 */
public class ShiroRedisConfigTest {

    @Test
    public void timeoutIsBoundOrStartupFails() {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // addFirst puts this source ahead of the other property sources, and it has to be added
        // before refresh, which is when the value is bound.
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test",
                Collections.<String, Object>singletonMap("shiro.redis.session.timeOut", "1800")));
        context.register(ShiroRedisConfig.class);
        context.refresh();
        // The string "1800" is bound as the Long 1800.
        assertEquals(Long.valueOf(1800), context.getBean(ShiroRedisConfig.class).getRedisShiroSessionTimeout());
        context.close();

        // With no property supplied, bean creation fails and the constructor throws.
        assertThrows(BeanCreationException.class, () -> new AnnotationConfigApplicationContext(ShiroRedisConfig.class));
    }
}
