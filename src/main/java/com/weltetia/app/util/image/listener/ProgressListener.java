/*
 * Callback that receives load progress for a URI as stage and step numbers plus current and total
 * amounts.
 */
package com.weltetia.app.util.image.listener;

public interface ProgressListener {
  void onProgress(String uri, int stageId, int stageCount, int step, long current, long total);
}
