package com.jm.message.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The ring settings per message type (1 chat, 2 order, 3 other): ring and vibrate switches and
 * the chosen sound. A type without a setting rings and vibrates with its default sound (the type
 * number).
 */
public class JMSoundConfig implements Serializable {

    /**
     * One type's setting.
     */
    public static class Ring implements Serializable {
        public int ringtonSwitch = 1;
        public String rington;
        public int vibrateSwitch = 1;
    }

    public Map<Integer, Ring> rings = new HashMap<>();

    public void put(RingConfigBuf.RingInfo info) {
        Ring ring = new Ring();
        ring.ringtonSwitch = info.getRingtonSwitch();
        ring.rington = info.getRington();
        ring.vibrateSwitch = info.getVibrateSwitch();
        rings.put(info.getType(), ring);
    }

    public boolean isSoundEnableByType(int type) {
        Ring ring = rings.get(type);
        return ring == null || ring.ringtonSwitch == 1;
    }

    public boolean isVibrateEnableByType(int type) {
        Ring ring = rings.get(type);
        return ring == null || ring.vibrateSwitch == 1;
    }

    public int getSoundValByType(int type) {
        Ring ring = rings.get(type);
        // The saved file name of SettingSoundActivity's choice: 1 DongDong, 2 System, 3 Ding.
        if (ring != null && ring.rington != null) {
            switch (ring.rington) {
                case "DongDong.wav":
                case "dongdong.wav":
                    return 1;
                case "System.wav":
                case "":
                    return 2;
                case "Ding.wav":
                case "dingling.wav":
                    return 3;
                default:
                    break;
            }
        }
        return type == 2 || type == 3 ? type : 1;
    }
}
