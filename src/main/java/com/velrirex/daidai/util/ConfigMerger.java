package com.velrirex.daidai.util;

import com.velrirex.daidai.bean.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Lays a config from the server over the stored one: every value the server sent replaces the
 * stored value, and the stored value stays where the server's is null.
 */
public class ConfigMerger {

    private final Config local;
    private final Config remote;

    public ConfigMerger(Config local, Config remote) {
        this.local = local;
        this.remote = remote;
    }

    public Config merge() {
        for (Field field : Config.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(remote);
                if (value != null) {
                    field.set(local, value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return local;
    }
}
