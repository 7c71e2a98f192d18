/*
 * Bridge protocol handler that turns the showTHSellerShareDialog action's JSON argument into a
 * ShareInfo and launches sharing from the page's activity; any other action falls through to the
 * base handler.
 */
package com.web.flavor.bridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jm.th.sdk.share.dispatch.ShareUtil;
import com.jm.th.sdk.share.entity.ShareInfo;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.handler.base.BaseProtocolHandler;

public class ShareBridgeHandler extends BaseProtocolHandler
{
	public ShareBridgeHandler(BridgeContext context)
	{
		super(context);
	}

	@Override
	public boolean handle(String action, String param, BridgeCallback callback) throws Exception
	{
		switch (action)
		{
			case "showTHSellerShareDialog":
				// A parse failure propagates out of handle; absent keys leave the matching
				// ShareInfo field null.
				JSONObject obj = JSON.parseObject(param);
				String URL = obj.getString("PageUrl");
				String PageTitle = obj.getString("Title");
				String LinkDescription = obj.getString("Description");
				String LinkIconURL = obj.getString("LinkIconURL");
				String ShareDefaultComment = obj.getString("ShareDefaultComment");
				ShareInfo info = new ShareInfo();
				info.setUrl(URL);
				info.setTitle(PageTitle);
				info.setDescription(LinkDescription);
				info.setIconUrl(LinkIconURL);
				// Description fills the description, share text and summary alike.
				info.setShareText(LinkDescription);
				info.setSummary(LinkDescription);
				info.setShareDefaultComment(ShareDefaultComment);

				ShareUtil.launchShare(getActivity(), info);
				// The callback is never invoked for this action.
				return true;

			default:
				break;
		}
		return super.handle(action, param, callback);
	}
}
