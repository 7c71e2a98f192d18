/*
 * Produces a device UUID by passing a UuidSeed along a fixed, ordered list of id sources. The
 * chain stops once the seed is full or the list runs out. getUuid caches the chain and builds a
 * new one whenever the cached chain is missing or its seed is not full.
 */
package com.jd.feedback.uuid;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class UuidManager {
    private static volatile UuidChain chain;

    private static class UuidChain implements IdStrategy {
        private UuidSeed seed;
        private int sourceIndex = 0;
        /**
         * The list is shared by all chains and keeps insertion order: the telephony device id and
         * Wi-Fi MAC sources first, then FallbackIdSource and RandomIdSource. sourceIndex belongs
         * to each chain, so one chain tries each source at most once.
         */
        private static ArrayList<IdSource> sources = new ArrayList<IdSource>();
        static {
            sources.add(new ImeiIdSource());
            sources.add(new WifiMacIdSource());
            sources.add(new FallbackIdSource());
            sources.add(new RandomIdSource());
        }

        @Override
        public UuidSeed getSeed() {
            return seed;
        }

        @Override
        public UuidSeed resolve(UuidSeed seed) {
            // Returns the seed once it is full. After the last source it logs and returns the
            // partial seed, and otherwise it hands itself to the next source.
            this.seed = seed;
            if (isValid()) {
                return this.seed;
            }
            if (sourceIndex >= sources.size()) {
                Log.wtf("UUID", "May Untrustworthy!");
                return seed;
            }

            IdSource source = sources.get(sourceIndex++);
            return source.resolve(this);
        }

        boolean isValid() {

            return seed != null && seed.isFull();
        }

        public String getUuidString() {
            return seed.toString();
        }
    }

    @NonNull
    public static synchronized String getUuid() {
        // A chain whose seed is not full is thrown away, so each such call restarts resolution
        // from the first source.
        if (chain == null || !chain.isValid()) {
            synchronized (UuidManager.class) {
                if (chain == null || !chain.isValid()) {
                    UuidSeed seed = new UuidSeed();
                    chain = new UuidChain();
                    UuidSeed resSeed = chain.resolve(seed);
                    return resSeed.toString();
                }
            }
        }
        // Recomputes the string from the cached seed. The name-based UUID comes out the same each
        // time for the same parts.
        return (chain.getUuidString());
    }
}
