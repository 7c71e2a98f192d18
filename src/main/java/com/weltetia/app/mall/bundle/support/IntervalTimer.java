/*
 * Lets an action through at most once per 60 seconds. allow returns true on the first call, then
 * only when more than intervalMillis have passed since the last true result, which alone resets
 * lastTime.
 */
package com.weltetia.app.mall.bundle.support;

import com.weltetia.app.mall.bundle.mconfig.MConfigLog;

public class IntervalTimer {

	private long intervalMillis = 60 * 1000;
	private long lastTime = 0;

	public boolean allow() {
		if (lastTime == 0 || System.currentTimeMillis() - lastTime > intervalMillis) {
			lastTime = System.currentTimeMillis();
			MConfigLog.debug("timer ok");
			return true;
		}
		MConfigLog.error("timer is not ok! interval:" + (System.currentTimeMillis() - lastTime));
		return false;
	}

}
