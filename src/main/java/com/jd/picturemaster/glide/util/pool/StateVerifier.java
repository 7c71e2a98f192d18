/*
 * Guards pooled objects against use after release: newInstance hands out a verifier whose flag is
 * flipped with setRecycled, and throwIfRecycled throws IllegalStateException while that flag is
 * true.
 */
package com.jd.picturemaster.glide.util.pool;

import androidx.annotation.NonNull;

public abstract class StateVerifier {
    private static final boolean DEBUG = false;

    @NonNull
    public static StateVerifier newInstance() {
        return new StateVerifier.RecyclableStateVerifier();
    }

    private StateVerifier() {
    }

    public abstract void throwIfRecycled();

    abstract void setRecycled(boolean isRecycled);

    private static class RecyclableStateVerifier extends StateVerifier {
        /**
         * Volatile so a release marked on one thread is seen by checks made on another.
         */
        private volatile boolean isRecycled;

        RecyclableStateVerifier() {
            super();
        }

        @Override
        public void throwIfRecycled() {
            if(this.isRecycled) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setRecycled(boolean isRecycled) {
            this.isRecycled = isRecycled;
        }
    }
}
