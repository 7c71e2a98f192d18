// Stand-in for the React Native annotation ReactProp: marks a view manager setter for the JavaScript prop of that name.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {

    String name();

    String customType() default "__default_type__";

    /** Value the setter gets when JavaScript clears a float prop. */
    float defaultFloat() default 0f;

    /** Value the setter gets when JavaScript clears a boolean prop. */
    boolean defaultBoolean() default false;
}
