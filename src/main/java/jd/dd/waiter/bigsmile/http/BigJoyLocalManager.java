/*
 * Keeps the big-sticker JSON as a text file per user, stored in the emoji directory under a name
 * built from an MD5 of the pin. getFilePath creates the file when it is missing, so that reads and
 * writes both get an existing path. getLocalEmojiData reads the file back as one string.
 * checkAndSaveEmojiData replaces the file's contents with new data.
 */
package jd.dd.waiter.bigsmile.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import jd.dd.utils.FileUtils;
import jd.dd.utils.security.Md5EncryptUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class BigJoyLocalManager {

    private static final String TAG = "BigJoyLocalManager";

    //获取Emoji表情路径
    private static String getFilePath(Context context, String pin) {
        // One file per pin, e.g. "bigEmoji_user_" + md5(pin) + ".txt", so the raw pin never
        // appears in the file name.
        String name = "bigEmoji" + "_" + "user" + "_" + Md5EncryptUtil.md5(pin) + ".txt";
        String filePath = FileUtils.getEmojiFileDir(context).getAbsoluteFile() + "/" + name;
        File file = new File(filePath);
        // Creating an empty file makes a first read return an empty string instead of failing on a
        // missing file; if creation fails, the error is printed and the path is still returned.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    //判断与本地Json文件是否一样
    private static boolean checkUpdate(Context context, String pin, String data) {

        try {
            JSONArray server = new JSONArray(data);
            JSONArray local = new JSONArray(getLocalEmojiData(context, pin));
            if (local.length() != server.length()) {
                return true;
            }
            for (int i = 0; i < server.length(); i++) {
                JSONObject jsonObject = server.optJSONObject(i);
                //服务器的
                long groupVersion = Long.valueOf(jsonObject.optString("groupVersion"));
                String groupName = jsonObject.optString("groupName");
                for (int j = 0; j < local.length(); j++) {
                    //本地的
                    JSONObject localObject = local.optJSONObject(i);
                    if (groupName.equals(localObject.optString("groupName"))) {
                        long groupVersionLocal = Long.valueOf(localObject.optString("groupVersion"));
                        if (groupVersion != groupVersionLocal) {
                            return true;
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            return true;
        }

        return false;
    }

    /**
     * 获取本地Emoji表情Json数据
     */
    public static String getLocalEmojiData(Context context, String pin) {
        StringBuilder stringBuilder = new StringBuilder();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(getFilePath(context, pin));
            bufferedReader = new BufferedReader(fileReader);
            // Reading stops at the end of the file or at the first empty line, and lines are
            // joined without separators, so "a\n\nb" reads as "a".
            while (true) {
                String line = bufferedReader.readLine();
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                stringBuilder.append(line);
            }
        } catch (Exception e) {

        } finally {
            try {
                if (fileReader != null) fileReader.close();
                if (bufferedReader != null) bufferedReader.close();
            } catch (IOException e) {
            }
        }

        return stringBuilder.toString();
    }

    /**
     * 将Emoji表情Json数据写入本地
     */
    public static boolean checkAndSaveEmojiData(Context context, String pin, String data) {
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;

        try {
            // The false flag truncates the file, so each save replaces the previous JSON rather
            // than appending to it.
            fileWriter = new FileWriter(getFilePath(context, pin), false);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(data);
        } catch (IOException e) {
            // false reports that the write failed; otherwise true is returned once the writers are
            // closed.
            return false;
        } finally {
            try {
                if (bufferedWriter != null) bufferedWriter.close();
                if (fileWriter != null) fileWriter.close();
            } catch (IOException e) {
            }
        }
        return true;
    }


}
