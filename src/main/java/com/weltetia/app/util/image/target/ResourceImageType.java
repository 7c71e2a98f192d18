/*
 * An ImageType implementation carrying one mutable public int value, shaped like BitmapImageType.
 */
package com.weltetia.app.util.image.target;

public class ResourceImageType implements ImageType {
  public int value;
}
