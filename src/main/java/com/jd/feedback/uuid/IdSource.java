package com.jd.feedback.uuid;

/**
 * One device identifier that can go into the uuid seed.
 */
abstract class IdSource {

    /** @return this source's identifier, or "" when the device does not give it. */
    abstract String getId();

    /** Adds this source's identifier to the strategy's seed and lets the strategy go on. */
    UuidSeed resolve(IdStrategy strategy) {
        UuidSeed seed = strategy.getSeed();
        seed.addPart(getId());
        return strategy.resolve(seed);
    }
}
