/*
 * Finds which process is running by comparing the process name with the package name, then calls
 * the matching hook of a ProcessCallback. It returns 0 for the main process, 2 for the :web
 * process, 1 for any other process, and -1 when the callback is null.
 */
package com.obdanor.process;

import com.obdanor.app.JmApplication;
import com.meltatix.utils.AppUtils;

/**
 *  进程判断分发处理类
 *
 */

public class ProcessDispatcher {

    /**
     * @param processCallback 进程判断回调
     * @return 进程type值
     */
    public static int dispatchByProcess(ProcessCallback processCallback){
        if (processCallback==null){
            return -1;
        }

        String packageName=JmApplication.getInstance().getPackageName();
        String processName= AppUtils.getProcessName(JmApplication.getInstance());
        if (packageName.equals(processName)){
            processCallback.onMainProcess();
            return 0;
        }else if (processName.equals(packageName+":web")){
            processCallback.onWebProcess();
            return 2;
        }else{
            processCallback.onOtherProcess(processName);
            return 1;
        }
    }
}
