/*
 * String keys shared across the skin code: the home tab identifiers, the two point property types
 * (text color and background) and the identifiers for the default skin. Keeping them in one
 * interface lets every caller compare against the same values.
 */
package com.meltatix.skinresourcecenter.constants;

public interface ThemeConstants {
    String HOME_TOOLS = "tools";
    String HOME_DD = "message";
    String HOME_WORK = "work";
    String HOME_SERVICE = "market";
    String HOME_ME = "me";
    String HOME_MQ = "mq";
    String POINT_TYPE_TEXTCOLOR = "POINT_TYPE_TEXTCOLOR";
    String POINT_TYPE_BACKGROUND = "POINT_TYPE_BACKGROUND";
    String DEFAULT_SKIN_ID = "skindef";
    String DEFAULT = "default";
}
