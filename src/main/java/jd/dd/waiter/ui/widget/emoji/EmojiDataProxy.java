/*
 * Chooses an emoji loader from the type given at construction: CUSTOM_DATA_TYPE uses
 * CustomDataLoader for the pin, JOY_DATA_TYPE uses the chatting flavor's big-joy loader, and any
 * other type has no loader. loadData returns that loader's groups, or null.
 */
package jd.dd.waiter.ui.widget.emoji;

import java.util.List;

import jd.dd.waiter.ui.widget.emoji.data.BaseDataLoader;
import jd.dd.waiter.ui.widget.emoji.data.CustomDataLoader;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * 表情数据获取代理
 */
public class EmojiDataProxy {

    public static final int DEFAULT_DATA_TYPE = 0; // 默认表情
    public static final int CUSTOM_DATA_TYPE = 1; // 自定义表情
    public static final int JOY_DATA_TYPE = 2; //开心果表情

    private int mType;
    private String mMyPin;

    public EmojiDataProxy(int type, String myPin) {
        mType = type;
        mMyPin = myPin;
    }

    public List<EmojiBoard.EmojiGroup> loadData() {
        BaseDataLoader loader = null;
        if (CUSTOM_DATA_TYPE == mType) {
            loader = new CustomDataLoader(mMyPin);
        } else if (JOY_DATA_TYPE == mType) {
            //开心果
            loader = (BaseDataLoader) UiFlavorsManager.getInstance().createChattingFlavor().getBigJoyLoader(mMyPin);
            if (loader == null) {
                return null;
            }
        }
        // DEFAULT_DATA_TYPE and unknown types end here with null, which EmojiBoard.updateTag
        // treats as nothing loaded.
        return loader != null ? loader.load() : null;
    }
}
