/*
 * Keeps a reply-timing record for each customer in a concurrent map, and runs a one-second tick on
 * an Android Handler that turns each record's message time into elapsed-time text and a status,
 * then tells weak-referenced observers. putBatch and refreshOne both pass each candidate record
 * through isNeedUpdate before replacing the map entry; only refreshOne then calls start. start
 * reads a per-pin switch and queues either START or CLEAR_ALL. The outer class and InnerHandler
 * share one map instance, wired in the constructor. The tick reschedules itself until STOP clears
 * the queue, which happens on stop, on clearAll, on an empty map, or when no record is in
 * progress.
 */
package jd.dd.waiter.v2.data.task;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.TimingPojo;

/**
 * 顾客回复计时实现类
 */
public class ReplyTimingManagerImpl implements ReplyTimingManager {

	private static final String TAG = "ReplyTimingManagerImpl";
	//核心handler
	private InnerHandler mHandler;
	//计时数据Map，K:targetUserPin
	private Map<String, TimingPojo> mTimingPojos;

	public ReplyTimingManagerImpl() {
		this.mHandler = new InnerHandler();
		this.mTimingPojos = new ConcurrentHashMap<>();
		// The handler gets the same map reference, so a record put by the outer class is read by
		// the next tick.
		mHandler.setTimingPojos(mTimingPojos);
	}

	@Override
	public void putBatch(List<ChatListEntity> entities) {
		if (CollectionUtils.isListEmpty(entities)) {
			return;
		}
		for (ChatListEntity entity : entities) {
			String targetPin = entity.getTargetUserAppPin();
			TimingPojo oldPojo = mTimingPojos.get(targetPin);
			TimingPojo pojo = createPojo(entity);
			// Marking the record force-updated makes isNeedUpdate accept it whatever the old
			// record holds, so a batch always overwrites existing entries. Nothing here notifies
			// observers or starts the tick.
			pojo.setForceUpdated(true);//全量更新
			if (isNeedUpdate(oldPojo, pojo)) {
				mTimingPojos.put(targetPin, pojo);
			}
		}
		//全量的不做通知
	}

	private TimingPojo createPojo(@NonNull ChatListEntity entity) {
		return new TimingPojo(entity);
	}

	@Override
	public void addReplyTimingListener(ReplyTimingObserver listener) {
		mHandler.addObserver(listener);
	}

	@Override
	public void removeReplyTimingListener(ReplyTimingObserver listener) {
		mHandler.removeObserver(listener);
	}

	/**
	 * 开始计时任务
	 */
	@Override
	public void start(String pin) {
		try {
			// The switch is read for one pin, but when it is off, CLEAR_ALL resets every record,
			// not just that pin's. Any exception from the lookup is swallowed and the tick is left
			// as it was.
			boolean needStart = SwitchCenter.getInstance().getReplyTimingSwitch(DDApp.getApplication(), pin);
			if (needStart) {
				mHandler.start();
			} else {
				mHandler.clearAll();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 停止计时任务,完全停止
	 */
	@Override
	public void stop() {
		mHandler.stop();
	}

	@Override
	public void refreshOne(String pin, String key, TimingPojo pojo) {
		// An empty key or a null record is logged and dropped, without touching the map or the
		// tick.
		if (TextUtils.isEmpty(key) || pojo == null) {
			LogUtils.e(TAG, "ERROR: putOne error ,参数错误！key : " + key + ", pojo : " + pojo);
			return;
		}
		TimingPojo oldPojo = mTimingPojos.get(key);
		if (isNeedUpdate(oldPojo, pojo)) {
			LogUtils.d(TAG, "启动顾客回复计时任务" +
					"，key:" + key +
					" , pojo:" + pojo);
			mTimingPojos.put(key, pojo);
			// start is reached only after the record is accepted. A START that arrives while the
			// tick runs is ignored, so repeated refreshes do not stack ticks.
			start(pin);
		} else {
			LogUtils.i(TAG, "顾客回复计时任务，不再次启动。pojo:" + pojo);
		}
	}

	/**
	 * 判断是否需要更新：
	 * 1. 老的不存在，认为true
	 * 2. 新的需要强制更新，认为true
	 * 3. 新的无消息时间或是群消息，认为false
	 * 4. 其他按老的计时状态和新的消息来源判断
	 *
	 * @return true : 需要更新
	 */
	private boolean isNeedUpdate(TimingPojo oldPojo, TimingPojo
			pojo) {
		if (oldPojo == null) {
			return true;
		}
		if (pojo.isForceUpdated()) {
			return true;
		}
		if (pojo.getMsgTimestamp() == 0) {
			return false;
		}
		if (pojo.isGroupMsg()) {
			//群消息不更新
			return false;
		}
		// Once a customer is overtime, further customer messages do not replace the record, so the
		// ">10分" state is kept.
		if (oldPojo.isOvertime() && pojo.isCustomerSend()) {
			//老是超时的，新的是用户消息。不再判断。
			return false;
		}
		if (oldPojo.timingInProgress() && pojo.isCustomerSend()) {
			//老的在计时，新的是用户消息，需要做更多的判断。
			return judgeCustomerTiming(oldPojo, pojo);
		}
		//自动回复不更新
		return !pojo.isAutoReply();
	}

	private boolean judgeCustomerTiming(TimingPojo oldPojo, TimingPojo pojo) {
		// Only an earlier customer message wins, so the wait counts from the oldest unanswered
		// message. Example: old record at 1000 and new at 900 gives a replacement; new at 1200
		// keeps the old record.
		return pojo.getMsgTimestamp() < oldPojo.getMsgTimestamp();
	}

	@Override
	public TimingPojo getTimePojo(String key) {
		return mTimingPojos.get(key);
	}

	/**
	 * Created with the no-argument Handler constructor, so every message runs on the creating
	 * thread's looper. mStarted is only read and written inside handleMessage paths.
	 */
	private static class InnerHandler extends Handler {

		private static final int START = 1;
		private static final int TIMING = 2;
		private static final int STOP = 3;
		private static final int CLEAR_ALL = 4;
		//观察者
		private final List<WeakReference<ReplyTimingObserver>> mReplyTimingObservers = new ArrayList<>();
		//顾客计时数据
		private Map<String, TimingPojo> mTimingPojos;
		//是否已经开始
		private boolean mStarted;

		private static final long INTERVAL = 1 * 1000L;

		/**
		 * Listeners are compared by identity, so registering the same instance twice is ignored.
		 */
		void addObserver(ReplyTimingObserver listener) {
			synchronized (mReplyTimingObservers) {
				for (WeakReference<ReplyTimingObserver> ref : mReplyTimingObservers) {
					if (ref != null && ref.get() == listener) {
						return;
					}
				}
				mReplyTimingObservers.add(new WeakReference<>(listener));
			}
		}

		void removeObserver(ReplyTimingObserver listener) {
			synchronized (mReplyTimingObservers) {
				// A null slot is removed and i is stepped back so the next element is not skipped.
				// The first matching listener is removed and the loop ends.
				for (int i = 0; i < mReplyTimingObservers.size(); i++) {
					WeakReference<ReplyTimingObserver> ref = mReplyTimingObservers.get(i);
					if (ref != null) {
						if (ref.get() == listener) {
							mReplyTimingObservers.remove(i);
							return;
						}
					} else {
						mReplyTimingObservers.remove(i);
						i--;
					}
				}
			}
		}

		void setTimingPojos(Map<String, TimingPojo> mTimingPojos) {
			this.mTimingPojos = mTimingPojos;
		}

		void start() {
			sendEmptyMessage(START);
		}

		void stop() {
			sendEmptyMessage(STOP);
		}

		void clearAll() {
			sendEmptyMessage(CLEAR_ALL);
		}

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
				case START:
					handleStart();
					break;
				case TIMING:
					timing();
					break;
				case STOP:
					handleStop();
					break;
				case CLEAR_ALL:
					handleClearAll();
					break;
				default:
			}
		}

		private void handleStart() {
			if (!mStarted) {
				// The first TIMING message is sent at once; later ones come from realTiming after
				// INTERVAL.
				sendEmptyMessage(TIMING);
				mStarted = true;
			}
		}

		private void handleStop() {
			mStarted = false;
			// A null token removes every pending message of this handler, including the queued
			// TIMING, which ends the loop.
			removeCallbacksAndMessages(null);
			LogUtils.i(TAG, "顾客回复计时结束");
		}

		private void handleClearAll() {
			// When the tick is not running, CLEAR_ALL does nothing and records keep their last
			// text and status. Otherwise observers see the cleared state before STOP is queued.
			if (mStarted) {
				for (TimingPojo timing : mTimingPojos.values()) {
					timing.setTimeStr(null);
					timing.setStatus(TimingPojo.STATUS_STOPPED);
				}
				notifyTiming();
				stop();
				LogUtils.i(TAG, "清除所有计时");
			}
		}

		private void timing() {
			// A TIMING handled while not started is ignored, so it cannot restart the loop.
			if (!mStarted) {//stop状态不要做任何事
				return;
			}
			if (mTimingPojos == null || mTimingPojos.size() == 0) {
				stop();
				return;
			}
			// stop only queues STOP, so this pass neither computes nor reschedules.
			boolean needStop = isNeedStopTiming(mTimingPojos);
			if (needStop) {//防止handler没终止导致的异常
				stop();
			} else {
				realTiming();
			}
		}

		/**
		 * 循环计时，直到无计时对象为止
		 */
		private void realTiming() {
			// One timestamp is taken per pass and shared by every record, so all records show the
			// same instant.
			long now = SyncTimeHelper.getInstance().correctTimestamp();
			for (TimingPojo timing : mTimingPojos.values()) {
				if (isStopOneTiming(timing)) {
					timing.setTimeStr(null);
					timing.setStatus(TimingPojo.STATUS_STOPPED);
				} else {
					processTiming(timing, now);
				}
			}
			notifyTiming();
			// The next tick is queued only after observers are told, which gives roughly
			// one-second spacing.
			sendEmptyMessageDelayed(TIMING, INTERVAL);
		}

		/**
		 * 判断是否停止单个计时
		 *
		 * @return true : 停止计时
		 */
		private boolean isStopOneTiming(TimingPojo pojo) {
			//增加白名单，如果是自动回复需要计时
			if (pojo.isAutoReply()) {
				return false;
			}
			//会话类型为1，停止计时
			if (pojo.getConversationType() == LogicHelper.CONVERSATION_TYPE_GROUP) {
				return true;
			}
			//消息的发送者为空
			if (TextUtils.isEmpty(pojo.getMsgSender())) {
				return true;
			}
			//目标APP不是顾客端，停止计时
			if (!LogicHelper.isCustomer(pojo.getTargetAPP())) {
				return true;
			}
			//离开标识是1，停止计时
			if (LogicHelper.booleanInt(pojo.getIsLeave())) {
				return true;
			}
			//消息类型不是用户发起，停止计时
			if (!pojo.isCustomerSend()) {
				return true;
			}
			//消息类型不是接收的，停止计时
			if (!pojo.isSelfReceiver()) {
				return true;
			}
			//消息类型是sys，停止计时
			if (TextUtils.equals(pojo.getMessageType(), "sys")) {
				return true;
			}
			return false;
		}

		private void processTiming(TimingPojo timing, long now) {
			// Example: now is 125000 ms and the message is at 50000 ms, so the interval is 75 s,
			// that is 1 minute and 15 s, shown as "01:15". 600 s shows "10:00", while 601 s
			// becomes ">10分" and overtime. A message stamped after now gives a negative interval
			// and is stopped.
			long timeInterval = (now - timing.getMsgTimestamp()) / 1000L;
			if (timeInterval < 0) {
				timing.setTimeStr(null);
				timing.setStatus(TimingPojo.STATUS_STOPPED);
				LogUtils.e(TAG, "ERROR: interval <= 0 ? sender:" + timing.getMsgSender() + ",interval : " + timeInterval);
			} else if (timeInterval > 600) {
				//回复超过10分钟的，固定特殊处理
				timing.setTimeStr(">10分");
				timing.setStatus(TimingPojo.STATUS_OVERTIME);
			} else {
				int minutes = (int) (timeInterval / 60);
				int seconds = (int) (timeInterval - minutes * 60);
				timing.setTimeStr(String.format(Locale.getDefault(), "%1$02d:%2$02d", minutes, seconds));
				timing.setStatus(TimingPojo.STATUS_TIMING);
			}
		}

		private void notifyTiming() {
			for (WeakReference<ReplyTimingObserver> wrf : mReplyTimingObservers) {
				// Observers whose referent has been collected are skipped.
				if (wrf != null && wrf.get() != null) {
					wrf.get().notifyTiming();
				}
			}
		}

		/**
		 * Returns true when no record is in progress, and also for an empty map.
		 */
		private boolean isNeedStopTiming(Map<String, TimingPojo> timingPojoMap) {
			for (TimingPojo timingPojo : timingPojoMap.values()) {
				if (timingPojo.timingInProgress()) {
					return false;
				}
			}
			return true;
		}
	}

}
