/*
 * Reports business records either straight to the server or through a per-type database cache that
 * is sent in batches. Each call hands its work to the shared pool. One static lock makes the
 * count, load, send, save and clear steps of different calls run one at a time. With the cache,
 * records pile up until a new one pushes the count over a small limit. Then the whole cache plus
 * the new record goes out, and the cache is cleared on success. On failure past a larger limit,
 * the cache is dropped.
 */
package com.jd.apm.helper;

import android.content.Context;

import com.jd.apm.ApmManager;
import com.jd.apm.db.greendao.GreenDaoManager;
import com.jd.apm.entity.BizBase;
import com.jd.apm.entity.BuriedBiz;
import com.jd.apm.entity.ClientInfo;
import com.jd.apm.http.ApmRequest;
import com.jd.apm.http.HttpResult;
import com.jd.apm.http.ResponseHandler;
import com.jd.apm.packet.BizPacket;
import com.jd.apm.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BizReporter {

    private static int reportMode;

    private static Lock lock = new ReentrantLock();

    public static void reportBuried(Context context, ClientInfo info, BuriedBiz biz) {
        // FuncChecker treats a missing list or a missing entry as enabled, so buried records are
        // reported unless the func list turns "buried" off.
        if (FuncChecker.isFuncEnabled(ApmManager.getInstance().getFuncList(), "buried")) {
            reportBiz(context, info, biz, ApmType.ModuleType.BURIED);
        }
    }

    private static void reportBiz(final Context context,
                                  final ClientInfo info,
                                  final BizBase biz,
                                  final ApmType.ModuleType type) {
        // A null record is dropped before any work is handed to the pool.
        if (biz == null) {
            return;
        }
        try {
            AsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    lock.lock();
                    try {
                    // mode 1 sends each record right away without caching it
                    if (reportMode == 1) {
                        if (NetUtils.isNetworkAvailable(context)) {
                            BizPacket packet = new BizPacket(type, info);
                            packet.setBiz(biz);
                            ApmRequest.send(packet, new ResponseHandler() {
                                @Override
                                public void onParsed(boolean success, HttpResult result) {
                                }
                            });
                        }
                    } else {
                        final long count = GreenDaoManager.count(context, type);
                        int max = 5;
                        if (type == ApmType.ModuleType.PLUGIN_CAPABILITY) {
                            max = 2;
                        }
                        // Example with the default limit of 5: four cached records give 4+1=5, so
                        // the new record is only saved. Five cached records give 6, which triggers
                        // a send of those five plus the new one. For PLUGIN_CAPABILITY the limit
                        // is 2.
                        if ((count + 1) > max) {
                            if (NetUtils.isNetworkAvailable(context)) {
                                List<BizBase> bizList =
                                        GreenDaoManager.loadBizList(context, info, type);
                                if (bizList == null) {
                                    bizList = new ArrayList<>();
                                }
                                bizList.add(biz);
                                BizPacket packet = new BizPacket(type, info);
                                packet.setBizList(bizList);
                                ApmRequest.send(packet, new ResponseHandler() {
                                    @Override
                                    public void onParsed(boolean success, HttpResult result) {
                                        if (success) {
                                            GreenDaoManager.clear(context, type);
                                        } else {
                                            // On failure the new record is cached, unless the
                                            // count has passed the flush limit. In that case the
                                            // cache is cleared and this record is dropped too.
                                            if (!shouldFlush(count + 1, context, type)) {
                                                GreenDaoManager.saveBiz(context, info, type, biz);
                                            }
                                        }
                                    }
                                });
                            } else {
                                if (!shouldFlush(count + 1, context, type)) {
                                    GreenDaoManager.saveBiz(context, info, type, biz);
                                }
                            }
                        } else {
                            GreenDaoManager.saveBiz(context, info, type, biz);
                        }
                    }
                    } finally {
                        lock.unlock();
                    }
                }
            });
        } catch (Exception e) {
            // Only errors thrown while handing the task to the pool land here; errors inside run
            // stay on the pool thread.
            e.printStackTrace();
        }
    }

    // Clears the cached records of this type once there are too many of them.
    static boolean shouldFlush(long count, Context context, ApmType.ModuleType type) {
        // Example: with 21 records counted for a normal type, 21 > 20 clears the cache.
        // PLUGIN_CAPABILITY clears above 5.
        int max = 20;
        if (type == ApmType.ModuleType.PLUGIN_CAPABILITY) {
            max = 5;
        }
        if (count > max) {
            GreenDaoManager.clear(context, type);
            return true;
        } else {
            return false;
        }
    }

}
