/*
 * Builds the big-sticker tab for the emoji board from JSON cached per user, and refreshes that
 * cache and the sticker images from the network. load parses the cached JSON, takes the first
 * SmileList and turns each entry of its ext.all list into an Emoji, pairing it by index with the
 * sticker metadata read from the unzipped package. getHttpEmoji runs the request on a dispatcher
 * thread. A successful response overwrites the cache, and then downLoadBigSmiles fetches the zip
 * named by the list's md5, unzips it into a folder of the same name, broadcasts the update and
 * reports true to the callback. mMyPin selects both the cache file and the request.
 */
package jd.dd.waiter.bigsmile;

import com.google.gson.Gson;

import dd.ddui.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.protocol.THttpChatRequest;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.bigsmile.http.BigJoyLocalManager;
import jd.dd.waiter.bigsmile.http.BigJoyRequestCallback;
import jd.dd.waiter.bigsmile.utils.SmileUtils;
import jd.dd.waiter.entities.SmileAll;
import jd.dd.waiter.entities.SmileData;
import jd.dd.waiter.entities.SmileDescr;
import jd.dd.waiter.entities.SmileImages;
import jd.dd.waiter.entities.SmileList;
import jd.dd.waiter.entities.SmileResult;
import jd.dd.waiter.entities.SmilesTabResponse;
import jd.dd.waiter.entities.Stickers;
import jd.dd.waiter.ui.widget.emoji.EmojiBoard;
import jd.dd.waiter.ui.widget.emoji.data.BaseDataLoader;
import jd.dd.waiter.util.DownLoad.DownloadManager;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class BigJoyDataLoader implements BaseDataLoader {
    /**
     * User pin that picks the cache file in BigJoyLocalManager and is passed along with the
     * network request.
     */
    private String mMyPin;

    public BigJoyDataLoader(String pin) {
        this.mMyPin = pin;
    }

    @Override
    public List<EmojiBoard.EmojiGroup> load() {
        return loadBigEmojiData();
    }

    /**
     * 获取本地Json的Emoji表情数据
     */
    private List<EmojiBoard.EmojiGroup> loadBigEmojiData() {
        // When the cache holds nothing usable, getSmileList yields null and this method returns
        // null, whereas an exception while building the tab returns the empty list instead.
        String data = BigJoyLocalManager.getLocalEmojiData(DDApp.getApplication(), mMyPin);
        ArrayList<EmojiBoard.EmojiGroup> boardDataList = new ArrayList<>();

        try {
            SmilesTabResponse response = new Gson().fromJson(data, SmilesTabResponse.class);
            SmileList smileList = getSmileList(response);
            if (smileList == null) {
                return null;
            }
            //读取json文件 获取每个zip包的语义
            SmileImages smileImages = SmileUtils.getSmiles(smileList.getMd5());
            List<Stickers> stickers = null;
            if (smileImages != null) {
                stickers = smileImages.getStickers();
            }
            //smileList 每一组Tab数据
            EmojiBoard.EmojiGroup board = new EmojiBoard.EmojiGroup();
            board.setName(smileList.getDefaultName());
            //Tab的url
            board.setImg(smileList.getTabUrl());
            // A missing ext or all list throws here, and the catch below turns that into an empty
            // result.
            List<SmileAll> all = smileList.getExt().getAll();
            List<EmojiBoard.Emoji> emojis = new ArrayList<>();
            for (int i = 0; i < all.size(); i++) {
                EmojiBoard.Emoji emoji = new EmojiBoard.Emoji();
                emoji.setType(EmojiBoard.BIGJOY_EMOJI_TYPE);
                String descr = getSmileDescr(all.get(i).getDescr());
                //显示的名字
                emoji.setName(descr);
                //gif的url
                emoji.setUrl((all.get(i).getUrl()));
                // Entries and stickers are matched by position: with 10 entries and 8 stickers,
                // entries 8 and 9 get a null entity.
                emoji.setEntity(stickers == null || i >= stickers.size() ? null : stickers.get(i));
                // Every emoji in the tab carries the same list id rather than an id of its own.
                emoji.setId(smileList.getId());
                emojis.add(emoji);
            }
            board.setEmojiList(emojis);
            boardDataList.add(board);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boardDataList;
    }

    /**
     * 网络请求
     */
    public void getHttpEmoji(BigJoyRequestCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                THttpChatRequest.getInstance().getBigJoySmileMsg(new HttpCallBack<SmilesTabResponse>() {
                    @Override
                    public void onSucceed(SmilesTabResponse response) {
                        // A null or unsuccessful response ends here without touching the cache or
                        // calling the callback.
                        if (response == null) {
                            return;
                        }
                        if (response.getSuccess()) {
                            // The whole response is serialized back to JSON so that
                            // loadBigEmojiData can parse the cache with the same SmilesTabResponse
                            // type.
                            String jsonData = new com.google.gson.Gson().toJson(response);
                            //覆盖本地数据
                            BigJoyLocalManager.checkAndSaveEmojiData(DDApp.getApplication(), mMyPin,
                                    jsonData);
                        } else {
                            return;
                        }
                        SmileList smileList = null;
                        smileList = getSmileList(response);
                        if (smileList == null) {
                            return;
                        }
                        // The cache is written before the download starts, so a later load sees
                        // the new JSON even if the zip never arrives.
                        downLoadBigSmiles(smileList, callback);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // On failure only a toast is shown; the callback is not called.
                        ToastUtils.showToast(StringUtils.string(R.string.tips_net_network_disable));
                    }
                }, mMyPin);
            }
        };
        DDThreadFactory.obtainThreadDispatcher().execute(runnable);
    }

    /**
     * 下载并解压zip大表情
     */
    private void downLoadBigSmiles(SmileList smileList, BigJoyRequestCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The zip is saved as filesDir + SMILE_FILE_DOWNLOAD_PATH + md5 + ".zip" and
                // unpacked into filesDir + "/smile/" + md5, the folder SmileUtils.getSmiles later
                // reads.
                DownloadManager.getInstance().download(smileList.getZipUrl(),
                        DDApp.getApplication().getFilesDir().getAbsolutePath() + SmileUtils.SMILE_FILE_DOWNLOAD_PATH,
                        smileList.getMd5() + SmileUtils.SMILE_FILE_TYPE, new DownloadManager.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                try {
                                    SmileUtils.unzipFileByKeyword(file, new File(AppConfig.getInst().mAppContext.getFilesDir().getAbsolutePath() + SmileUtils.SMILE_FILE + smileList.getMd5()), "");
                                    //发送通知
                                    BCLocaLightweight.notifyEmojiDataUpdate();
                                    // The broadcast and the callback happen only after a
                                    // successful unzip; an IOException is printed and a failed
                                    // download does nothing, so in both cases the callback never
                                    // hears back.
                                    callback.onUpdate(true);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {

                            }

                            @Override
                            public void onDownloading(int progress) {

                            }
                        });
            }
        };
        DDThreadFactory.obtainThreadDispatcher().execute(runnable);
    }

    /**
     * Walks result, data and list, returning null at the first missing or empty level; only the
     * first list is used and any others are ignored.
     */
    private SmileList getSmileList(SmilesTabResponse response) {
        if (response == null) {
            return null;
        }

        SmileResult result = response.getResult();
        if (result == null) {
            return null;
        }

        SmileData data = result.getData();
        if (data == null) {
            return null;
        }

        List<SmileList> list = data.getList();
        if (list == null || list.isEmpty()) {
            return null;
        }

        SmileList smileList = list.get(0);
        return smileList;
    }

    //根据不同国家返回不同的名字
    private String getSmileDescr(SmileDescr descr) {
        if (descr == null) {
            return "";
        }
        try {
            String language = DDApp.getApplication().getResources().getText(R.string.dd_language).toString();
            switch (language) {
                case "zh_CN": {
                    return descr.getZh_CN();
                }
                case "en_US": {
                    return descr.getEn_US();
                }
                case "th_TH": {
                    return descr.getTh_TH();
                }
                case "id_ID": {
                    return descr.getId_ID();
                }
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
