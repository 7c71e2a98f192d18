/*
 * Applies the "jd_shop_autoreply" system setting. The setting's JSON value is parsed into
 * AutoReplyEntities and stored on AppConfig.
 */
package jd.dd.waiter.syssetting;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_sys_setting;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.jss.autoreply.AutoReplyEntities;

public class SettingAutoReply implements ISysSetting
{

	@Override
	public boolean handleAtBasePacket(BaseMessage msg)
	{
		// 先清空
		AppConfig.getInst().mAutoReplyEntitys = null;

		// This cast throws unless the caller passes a down_get_sys_setting.
		down_get_sys_setting downMsg = (down_get_sys_setting) msg;

		down_get_sys_setting.Body body = downMsg.body;

		// 自动回复语
		if (body != null && "jd_shop_autoreply".equals(body.name) && ! TextUtils.isEmpty(body.val))
		{
			// body.val is itself a JSON string. It is parsed only when it is non-empty.
			AutoReplyEntities rep = BaseGson.instance().gson().fromJson(body.val, AutoReplyEntities.class);

			if (rep != null)
			{
				AppConfig.getInst().mAutoReplyEntitys = rep;
			}
		}

		// Returns false in every case.
		return false;
	}



}
