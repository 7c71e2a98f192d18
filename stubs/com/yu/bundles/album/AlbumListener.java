// Stand-in for the album library's AlbumListener: onSelected(paths) gets the chosen files, onFull(paths, message) is
// told the choice was more than allowed.
package com.yu.bundles.album;

import java.util.List;

public interface AlbumListener {

    void onSelected(List<String> paths);

    void onFull(List<String> paths, String exceed);
}
