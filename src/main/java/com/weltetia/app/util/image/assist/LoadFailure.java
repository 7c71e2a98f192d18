/*
 * Pairs a failure category with its Throwable cause. The first constructor maps the four
 * FailReason.FailType values it checks onto the JDFailType value of the same name. Any other
 * value, null included, becomes UNKNOWN.
 */
package com.weltetia.app.util.image.assist;

public class LoadFailure {

  private final JDFailType type;
  private final Throwable cause;

  public LoadFailure(FailReason.FailType type, Throwable cause) {
    if(type == FailReason.FailType.DECODING_ERROR) {
      this.type = JDFailType.DECODING_ERROR;
    }else if (type == FailReason.FailType.IO_ERROR) {
      this.type = JDFailType.IO_ERROR;
    }else if (type == FailReason.FailType.NETWORK_DENIED) {
      this.type = JDFailType.NETWORK_DENIED;
    }else if (type == FailReason.FailType.OUT_OF_MEMORY) {
      this.type = JDFailType.OUT_OF_MEMORY;
    }else {
      this.type = JDFailType.UNKNOWN;
    }
    this.cause = cause;
  }

   /**
    * Stores the given type as it is, so a null type stays null.
    */
   public LoadFailure(JDFailType type, Throwable cause) {
      this.type = type;
      this.cause = cause;
   }
  public JDFailType getType() {
    return type;
  }


}
