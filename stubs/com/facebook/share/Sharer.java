// Stand-in for the Facebook SDK's Sharer: what a share dialog is; its Result carries the post id (null when the
// dialog gives none).
package com.facebook.share;

public interface Sharer {

    final class Result {

        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
