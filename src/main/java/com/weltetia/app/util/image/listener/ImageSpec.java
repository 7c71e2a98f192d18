/*
 * Declares no methods, so implementing it adds only a type marker.
 */
package com.weltetia.app.util.image.listener;

public interface ImageSpec {
}
