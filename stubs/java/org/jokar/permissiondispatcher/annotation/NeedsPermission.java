// Stand-in for JokAr's PermissionDispatcher annotation org.jokar.permissiondispatcher.annotation.NeedsPermission (the generated
// dispatcher helpers are kept as source in the app, so the annotation only marks the code).
package org.jokar.permissiondispatcher.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    String[] value() default {};
}
