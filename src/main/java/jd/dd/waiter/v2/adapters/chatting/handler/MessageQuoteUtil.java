/*
 * Formats quoted replies: a 「name」: header with the quoted content, then a dashed separator line,
 * then the reply. Input text has any separator normalized to the fixed REGULAR_LINE, and two
 * regular expressions test whether a message has the quoted shape. For display, the fixed line is
 * swapped for one whose dash count fits the text width measured with TextPaint.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.LogicHelper;

/**
 * 消息引用解析
 */
public class MessageQuoteUtil {

    /**
     * 引用消息分隔线的正则式
     */
    private static final String QUOTE_LINE = "\r*\n+-+\r*\n+";

    /**
     * 输出引用消息替换行符，用来显示
     */
    public static final String REGULAR_LINE = "\n-------------------------------------\n";

    /**
     * 输出引用消息正则表达式,匹配被回复消息和回复内容的换行符
     */
    public static final String REGULAR_LINE_MODEL = "\r*\n*-------------------------------------\r*\n*";

    /**
     * 输出的引用消息的正则式
     */
    public static final String QUOTE_OUT_MODEL = "「.*」[\\s\\S]+\r*\n*-------------------------------------\r*\n*[\\s\\S]*";

    /**
     * 输入的引用消息的正则式
     */
    private static final String QUOTE_IN_MODEL = "「.*」[\\s\\S]*\r*\n+-+\r*\n+[\\s\\S]*";

   /**
     * 获取带有被引用消息的格式数据
     */
    public String getQuoteMessage(Context activity, TbChatMessages messages, TextPaint textPaint, int maxTextWidth) {
        // A null message yields an empty string, not null.
        if (messages == null) {
            return "";
        }
        String content = messages.content;
        String quotePin = String.format("「%s」:", LogicHelper.getNameWithChatList(activity,
                messages));
        // The separator is sized from empty text, so its length is maxTextWidth divided by one
        // dash's width.
        String quoteHead = quotePin + content + getQuoteLine("", textPaint,maxTextWidth);
        return quoteHead;
    }

    /**
     * 从消息中解析出引用消息，并将其中的分隔线替换为按宽度生成的分隔线（在需要显示的时候调用此方法）
     * 此方法不是高性能方法，尽量不要放在列表刷新中
     */
    public static CharSequence getOuoteOutputMessage(CharSequence message, TextPaint textPaint, int maxTextWidth) {
        SpannableStringBuilder temp = null;
        if (message != null) {
            temp = new SpannableStringBuilder();
            Pattern pattern = Pattern.compile(REGULAR_LINE_MODEL);
            Matcher matcher = pattern.matcher(message);
            int[] indexTemp = new int[]{0, 0};
            // One separator is sized for the whole message, capped at maxTextWidth, and reused for
            // every match.
            String lineStyle = getQuoteLine(message.toString(), textPaint,maxTextWidth);
            while (matcher.find()) {
                indexTemp[1] = matcher.start();
                // Each match, with its surrounding CR/LF, is replaced and the text between matches
                // is copied, skipping empty stretches. For example, "a" + REGULAR_LINE + "b"
                // becomes "a", then the sized line, then "b". A null message returns null.
                if (indexTemp[0] != indexTemp[1]) {
                    temp.append(message.subSequence(indexTemp[0], indexTemp[1]));
                }
                temp.append(lineStyle);
                indexTemp[0] = matcher.end();
            }
            if (indexTemp[0] < message.length()) {
                temp.append(message.subSequence(indexTemp[0], message.length()));
            }
        }
        return temp;
    }

    /**
     * 获取需要的引用消息格式
     */
    public String getQuoteInputMessage(String message) {
        String result = message;
        // QUOTE_LINE accepts any number of dashes between line breaks, so "\n---\n" also becomes
        // REGULAR_LINE.
        Pattern pattern = Pattern.compile(QUOTE_LINE);
        Matcher matcher = pattern.matcher(result);
        result = matcher.replaceAll(REGULAR_LINE);
        return result;
    }

    /**
     * 判断消息是否为引用消息
     */
    public static boolean isQuoteOutputModel(CharSequence message) {
        // Pattern.matches needs the whole message to fit. The output form needs a 「…」 header, at
        // least one character after it, then the fixed-length dash line.
        boolean isQuote = Pattern.matches(QUOTE_OUT_MODEL, message);
        return isQuote;
    }

    /**
     * 判断消息是否为引用消息
     */
    public boolean isQuoteInputModel(String message) {
        // The input form accepts any dash count but needs at least one line break on each side of
        // the dashes.
        boolean isQuote = Pattern.matches(QUOTE_IN_MODEL, message);
        return isQuote;
    }

    /**
     * 获取某一长度的分隔线
     */
    private static String getQuoteLine(String text, TextPaint textPaint, int maxTextWidth) {
        // Falls back to 10 dashes with no paint or a non-positive width. Example: maxTextWidth 300
        // and dash width 6 give 50 dashes for text 400 wide, but 120/6 = 20 dashes for text 120
        // wide.
        int lineLength = 10;
        if (textPaint != null){
            float textWidth = maxTextWidth;
            if(!TextUtils.isEmpty(text)){
                float textWidth4Text = textPaint.measureText(text);
                if(textWidth4Text <= maxTextWidth){
                    //文本宽度比最大宽度小，最大宽度取文本宽度
                    textWidth = textWidth4Text;
                }
            }
            float lineWidth = textPaint.measureText("-");
            if(textWidth > 0 && lineWidth > 0){
                lineLength = (int)(textWidth/lineWidth);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\r\n");
        for(int i=0; i<lineLength; i++){
            sb.append("-");
        }
        sb.append("\n");
        return sb.toString();
    }

}
