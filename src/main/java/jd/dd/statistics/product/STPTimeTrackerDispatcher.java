/*
 * Gathers timing entries into a single process-wide report and sends that report at most once.
 * Entries go through the singleton's addTimeTracker into one IeqTimeTracker. On the first
 * sendTracker call where the report is valid, it is serialized, handed to a TTimeTracker task and
 * dropped. After that, both methods do nothing.
 */
package jd.dd.statistics.product;

import android.util.Log;
import android.util.SparseArray;

import jd.dd.network.http.protocol.TTimeTracker;
import jd.dd.statistics.base.ISTTimeTrackerDispatcher;
import jd.dd.statistics.base.STBuildConfig;
import jd.dd.statistics.base.STTimeTracker;
import jd.dd.statistics.entities.IeqTimeTracker;
import jd.dd.utils.BaseGson;

/**
 * 集中处理Ieq上报
 *
 */

public class STPTimeTrackerDispatcher extends ISTTimeTrackerDispatcher {

    private static volatile STPTimeTrackerDispatcher ourInstance = null;

    /**
     * 数据集中在一个请求中上报
     */
    private IeqTimeTracker tracker = null;
    private STPTimeTrackerDispatcher (){
        tracker = new IeqTimeTracker();
        tracker.init();
    }

    public void addTimeTracker(String explain,String type, int time, int code){
        // Reads the field once, so a send on another thread that nulls it cannot cause a null
        // dereference between the check and the call.
        IeqTimeTracker tmp = tracker;
        if(STBuildConfig.DEBUG_LOG){
            Log.e("myTag", String.format("addTimeTracker: %s,%s,%d,%d",explain,type,time,code));
        }
        if(tmp!=null){
            tmp.addTimeTracker(explain,type,time,code);
        }

    }

    public static STPTimeTrackerDispatcher instance(){
        if(ourInstance == null){
            synchronized(STPTimeTrackerDispatcher.class){
                if(ourInstance == null){
                    ourInstance = new STPTimeTrackerDispatcher ();
                }
            }

        }
        return ourInstance;

    }

    /**
     * 进行数据发送,只发送一次
     * @param dispatcher 计时数据
     */
    @Override
    public void sendTracker(SparseArray<STTimeTracker> dispatcher){

        // If the report is not yet valid, nothing happens and the collected entries are kept for a
        // later call.
        IeqTimeTracker tmp = tracker;
        if(tmp!=null && tmp.isValidate() ){
            TTimeTracker task = new TTimeTracker();
            // Serialization has to come before reset; clearing first would send an empty process
            // list.
            task.req = BaseGson.instance().gson().toJson(tracker);
            tmp.reset();
            tracker = null;
            task.execute();
        }
    }


}
