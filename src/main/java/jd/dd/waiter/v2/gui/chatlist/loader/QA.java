package jd.dd.waiter.v2.gui.chatlist.loader;

/**
 * The QA banner above the chat list, as the host sends it in JSON: title, icon and the number of
 * open questions (the "jump" object is kept raw by the list).
 */
public class QA {
    public String title;
    public String iconUrl;
    public Data data;

    public static class Data {
        public int qaNum;
    }
}
