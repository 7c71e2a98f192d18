/*
 * Holds one route entry: group, path, a name string, a target class, a boolean flag, a description
 * and provider classes. All fields except group and path are final.
 */
package com.weltetia.amon.router.request;

/**
 * 路由配置
 */
public class RouteMeta {

    // Base info
    public String group;
    // 路由path
    public String path;
    public final String name;
    public final Class<?> target;

    public final boolean requiresLogin;

    //描述
    public final String description;

    public final Class<?>[] providers;

    public RouteMeta(String group, String path, String name, Class<?> target, boolean requiresLogin, String description, Class<?>... providers) {
        this.group = group;
        this.path = path;
        this.name = name;
        this.target = target;
        this.requiresLogin = requiresLogin;
        this.description = description;
        this.providers = providers;
    }

    /**
     * Calls with five arguments bind here, giving an empty description and an empty providers
     * array; a String sixth argument selects the other constructor.
     */
    public RouteMeta(String group, String path, String name, Class<?> target,
                     boolean requiresLogin, Class<?>... providers) {
        this(group, path, name, target, requiresLogin, "", providers);
    }

}
