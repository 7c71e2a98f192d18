package com.jd.feedback.uuid;

import java.util.UUID;

/**
 * A random id, the last resort when the device gives too few ids.
 */
class RandomIdSource extends IdSource {

    @Override
    String getId() {
        return UUID.randomUUID().toString();
    }
}
