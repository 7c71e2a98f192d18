package com.jd.lib.unification.album.utils;

/**
 * App-wide texts of the album: the tips shown when asking for storage (album) or camera access.
 * Empty means the default texts.
 */
public class AlbumHelper {

    public static String permissionTipAlbum = "";
    public static String permissionTipCamera = "";
}
