package com.jd.feedback.uuid;

/**
 * A chain of id sources filling one seed: each source adds its part, then hands the seed back.
 */
interface IdStrategy {
    UuidSeed getSeed();

    /** Takes the seed as it now is and goes on with the next source until it is full. */
    UuidSeed resolve(UuidSeed seed);
}
