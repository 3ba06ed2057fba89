package com.selrono.app.dating.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that belongs to a permission request.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AfterPermissionGranted {

  /**
   * Gets the request code connected with the permission group.
   *
   * @return the request code.
   */
  int value();
}
