// Stand-in for the album library's selection listener (named by its callers by the short name a_2): a(paths) gets the
// chosen files, a(paths, message) is told the choice was more than allowed.
package com.yu.bundles.album;

import java.util.List;

public interface a_2 {

    void a(List<String> paths);

    void a(List<String> paths, String exceed);
}
