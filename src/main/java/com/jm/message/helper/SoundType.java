/*
 * Holds a sound type code and maps it to sound names, each made of a per-type prefix and a
 * per-getter suffix. Codes 1, 2 and 3 are recognised, and every getter returns an empty string for
 * any other code, so callers must treat "" as no name. The object never changes after
 * construction, and the getters are independent, so they can be called in any order.
 */
package com.jm.message.helper;

public class SoundType {
    /**
     * Set only by the constructor with no range check, so an unknown code shows up as empty names
     * rather than as an error.
     */
    private int type;

    public SoundType(int type) {
        this.type = type;
    }

    /**
     * Example: new SoundType(3).getBaseSoundName() returns "MyJM_OrderVoice" with no suffix.
     */
    public String getBaseSoundName() {
        if (type == 1) {
            return "MyJM_DongdongVoice";
        } else if (type == 3) {
            return "MyJM_OrderVoice";
        } else if (type == 2) {
            return "MyJM_SystemVoice";
        }
        // Reached for any code other than 1, 2 and 3, such as 0 or a negative value.
        return "";
    }

    public String getDdSoundName() {
        if (type == 1) {
            return "MyJM_DongdongVoice_Dd";
        } else if (type == 3) {
            return "MyJM_SystemVoice_Dd";

        } else if (type == 2) {
            return "MyJM_OrderVoice_Dd";
        }

        return "";
    }

    public String getDingSoundName() {
        if (type == 1) {
            return "MyJM_DongdongVoice_Ding";

        } else if (type == 3) {
            return "MyJM_OrderVoice_Ding";

        } else if (type == 2) {
            return "MyJM_SystemVoice_Ding";
        }
        return "";
    }

    public String getSystemSoundName() {
        if (type == 1) {
            return "MyJM_DongdongVoice_System";
        } else if (type == 3) {
            return "MyJM_OrderVoice_System";
        } else if (type == 2) {
            return "MyJM_SystemVoice_System";
        }

        return "";
    }

    /**
     * The BellOpen, BellClose, ShakeOpen and ShakeClose getters use the same code-to-prefix
     * mapping as getBaseSoundName and differ only in the suffix.
     */
    public String getBellOpenSoundName() {
        if (type == 1) {
            return "MyJM_DongdongVoice_BellOpen";

        } else if (type == 3) {
            return "MyJM_OrderVoice_BellOpen";

        } else if (type == 2) {
            return "MyJM_SystemVoice_BellOpen";
        }

        return "";
    }


    public String getBellCloseSoundName() {
        if (type == 1) {
            return "MyJM_DongdongVoice_BellClose";

        } else if (type == 3) {
            return "MyJM_OrderVoice_BellClose";

        } else if (type == 2) {
            return "MyJM_SystemVoice_BellClose";
        }

        return "";
    }

    public String getShakeOpenSoundName() {
        if (type == 1) {
            return "MyJM_DongdongVoice_ShakeOpen";
        } else if (type == 3) {
            return "MyJM_OrderVoice_ShakeOpen";
        } else if (type == 2) {
            return "MyJM_SystemVoice_ShakeOpen";
        }
        return "";
    }


    public String getShakeCloseSoundName() {
        if (type == 1) {
            return "MyJM_DongdongVoice_ShakeClose";
        } else if (type == 3) {
            return "MyJM_OrderVoice_ShakeClose";

        } else if (type == 2) {
            return "MyJM_SystemVoice_ShakeClose";
        }


        return "";
    }

}
