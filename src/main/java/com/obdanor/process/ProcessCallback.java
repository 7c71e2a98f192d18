/*
 * Per-process hooks, each an empty default, so implement only the ones you need.
 */
package com.obdanor.process;

/**
 * 按当前进程类型回调
 */
public interface ProcessCallback {
   default void onMainProcess(){

   }
   default void onOtherProcess(String processName){

   }
   default void onWebProcess(){

   }
}
