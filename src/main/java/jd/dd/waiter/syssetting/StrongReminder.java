/*
 * Applies the "strong_remainder" system setting. It turns the strong-reminder switch on or off for
 * the account pin taken from the packet.
 */
package jd.dd.waiter.syssetting;

import android.text.TextUtils;

import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_sys_setting;

class StrongReminder implements ISysSetting
{
	@Override
	public boolean handleAtBasePacket(BaseMessage msg)
	{
		// 先关闭，后面再根据配置开启
		String myPin = LogicUtils.pickMyPinFromPacket(msg);
		// The switch is turned off first. It stays off unless this exact setting is present with
		// the value "1".
		SwitchCenter.getInstance().setAllowStrongReminder(myPin, false);

		down_get_sys_setting downMsg = (down_get_sys_setting) msg;
		down_get_sys_setting.Body body = downMsg.body;

		if (body != null && "strong_remainder".equals(body.name) && !TextUtils.isEmpty(body.val))
		{
			// 根据配置，决定是否开启强提醒
			boolean open = TextUtils.equals("1", body.val);
			// Only the string "1" turns the switch on. Any other non-empty value, such as "0" or
			// "true", leaves it off.
			SwitchCenter.getInstance().setAllowStrongReminder(myPin, open);
		}

		return false;
	}


}
