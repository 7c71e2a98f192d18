/*
 * Gives JavaScript network access. fetch is handed straight to the parent module, while
 * sendTcpPacket and fetchCMD each build a one-off anonymous TcpPacket on the main thread, set its
 * cmd, name, format, flag and parameter provider, and register it with the shared TcpCore. The
 * overrides supply the request body (getRequestTransData) and receive the reply
 * (OnTcpDataResponse, and in fetchCMD also onTcpTimeout), which is where the JS callbacks fire.
 * sendTcpPacket sends a zero-padded string and returns the raw body. fetchCMD wraps the parameter
 * in a RequestBuf protobuf and unpacks a ResponseBuf into JSON or an error.
 */
package com.jd.jm.react.bridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.jd.framework.json.JDJSONObject;
import com.jd.framework.json.JsonParser;
import com.weltetia.common.jdreactFramework.listener.NativeNetworkListener;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeNetworkModule;
import com.jm.th.sdk.pb.RequestPB;
import com.jm.th.sdk.pb.ResponsePB;
import com.meltatix.compat.tcp.TcpMessage;
import com.meltatix.config.ParamProviderFactory;
import com.meltatix.protocol.tcp.TcpProtos;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.tcp.TcpCore;

import java.nio.charset.StandardCharsets;

public class THReactNativeNetworkModule extends JDReactNativeNetworkModule {

	/**
	 * Bound to the main looper. Both TCP methods post their packet setup and the addListener call
	 * through it, so that work runs on the UI thread rather than the thread that called the React
	 * method.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private Gson gson;

	private NativeNetworkListener mNativeNetworkListener;

	public THReactNativeNetworkModule(ReactApplicationContext reactContext, NativeNetworkListener nativeNetwork) {
		super(reactContext, nativeNetwork);
		gson = new Gson();
		this.mNativeNetworkListener = nativeNetwork;
	}

	@ReactMethod
	@Override
	public void fetch(final ReadableMap args, final Callback success, final Callback fail) {
		super.fetch(args, success, fail);
	}

	@ReactMethod
	public void sendTcpPacket(ReadableMap args, final Callback successCallback, final Callback errorCallback) {
		// The arguments are copied into finals here so that the posted Runnable and the anonymous
		// packet can capture them.
		final int cmd = args.getInt("cmd");
		final String param = args.getString("param");
		final int length = args.getInt("param_length");
		mainHandler.post(new Runnable() {
			@Override public void run() {
				try {
					TcpPacket subscribeMessage = new TcpPacket() {
						@Override
						public GeneratedMessageLite parseResponse(byte[] data, ProtoPacket tcpPacket) {
							// No message is parsed here. The reply body is read straight from the
							// header in OnTcpDataResponse.
							return null;
						}

						@Override public void OnTcpDataResponse(TcpMessage message, TcpProtos.TcpHeader head) {
							super.OnTcpDataResponse(message, head);
							ByteString body = head.getBody();
							Log.e("", "");
							if (successCallback != null) {
								successCallback.invoke(body.toString(StandardCharsets.ISO_8859_1));
							}
						}

						@Override protected ByteString getRequestTransData() {
							// A null param or a length of zero or less falls through to the
							// parent's request body.
							if (param != null && length > 0) {
								// pad the parameter with zero code points up to the requested length
								if (param.length() < length) {
									StringBuilder sb = new StringBuilder(param);
									// The bound uses param.length(), which does not change as sb
									// grows, so exactly length minus param.length() zeros are
									// added. For example, "ab" with length 5 becomes "ab" plus
									// three U+0000, which is 5 UTF-8 bytes. Padding counts chars,
									// so non-ASCII text yields more bytes than length.
									for (int i = 0; i < length - param.length(); i ++) {
										sb.appendCodePoint(0);
									}
									return ByteString.copyFromUtf8(sb.toString());
								} else {
									// A param at least as long as length is sent as-is, neither
									// padded nor cut.
									if (!TextUtils.isEmpty(param)) {
										return ByteString.copyFromUtf8(param);
									}
								}
							}
							return super.getRequestTransData();
						}
					};

					subscribeMessage.cmd = cmd;
					subscribeMessage.setName("MessageModule:subscribeSubMessage");
					subscribeMessage.format = 1;
					subscribeMessage.flag = 0;
					subscribeMessage.paramProvider = ParamProviderFactory.getDefaultProvider();
					// The packet only takes effect once it is registered with TcpCore. An
					// exception at any step up to here reaches errorCallback with its message.
					TcpCore.getInstance().addListener(subscribeMessage);
				} catch (Exception e) {
					if (errorCallback != null) {
						errorCallback.invoke(e.getMessage());
					}
				}
			}
		});

	}

	@ReactMethod
	public void fetchCMD(String cmdStr, final String param, final Callback successCallback, final Callback errorCallback) {
		try {
			// The command arrives as a string and is parsed before anything is posted. A value
			// such as "12a" throws NumberFormatException, which is handled at the bottom, and no
			// packet is built.
			final int cmd = Integer.parseInt(cmdStr);
			mainHandler.post(new Runnable() {
				@Override public void run() {
					try {
						TcpPacket subscribeMessage = new TcpPacket() {
							// The callbacks are held in fields so they can be nulled after first
							// use. A React Native callback may be invoked only once, so this stops
							// a later timeout or a repeated response from calling it again.
							Callback successC = successCallback;
							Callback errorC = errorCallback;

							@Override
							public GeneratedMessageLite parseResponse(byte[] data, ProtoPacket tcpPacket) {
								return null;
							}

							@Override public void onTcpTimeout(TcpMessage tcpMessage) {
								if (errorC != null) {
									errorC.invoke("timeout");
									errorC = null;
								}
							}

							@Override public void OnTcpDataResponse(TcpMessage message, TcpProtos.TcpHeader head) {
								super.OnTcpDataResponse(message, head);
								ByteString body = head.getBody();
								try {
									ResponsePB.ResponseBuf responseBuf = ResponsePB.ResponseBuf.parseFrom(body);
									// On code 1, non-empty data is parsed as a JSON object. Empty
									// data becomes an object holding only the message. bCode is
									// added in both cases, so data "{\"a\":1}" gives
									// {"a":1,"bCode":…}.
									if (responseBuf.getCode() == 1) { // 接口调用成功
										JDJSONObject data;
										if (!TextUtils.isEmpty(responseBuf.getData())) {
											data = JsonParser.parseObject(responseBuf.getData());
										} else {
											data = new JDJSONObject();
											data.put("message", responseBuf.getMessage());
										}
										data.put("bCode", responseBuf.getBCode());
										if (successC != null) {
											successC.invoke(data.toJSONString());
											successC = null;
										}
									} else {
										//不成功时把message和bcode传回去
										if (errorC != null) {
											// This failure path passes two arguments, message and
											// bCode, while the timeout and exception paths pass a
											// single string.
											errorC.invoke(responseBuf.getMessage(), responseBuf.getBCode());
											errorC = null;
										}
									}
								}catch (Exception e) {
									// Failing to parse either the ResponseBuf or the JSON in its
									// data field ends up here.
									e.printStackTrace();
									if (errorC != null) {
										errorC.invoke(e.getMessage());
										errorC = null;
									}
								}
							}

							@Override protected ByteString getRequestTransData() {
								RequestPB.RequestBuf.Builder builder = RequestPB.RequestBuf.newBuilder();
								// A null param is sent as an empty string, because generated
								// protobuf setters reject null.
								if (param == null) {
									builder.setParam("");
								} else {
									builder.setParam(param);
								}
								return builder.build().toByteString();
							}
						};
						subscribeMessage.cmd = cmd;
						subscribeMessage.setName("RN");
						subscribeMessage.format = 1;
						subscribeMessage.flag = 0;
						subscribeMessage.paramProvider = ParamProviderFactory.getDefaultProvider();
						TcpCore.getInstance().addListener(subscribeMessage);
					} catch (Exception e) {
						// This catch uses the original errorCallback, not the errorC field,
						// because the packet may not have been built.
						if (errorCallback != null) {
							errorCallback.invoke(e.getMessage());
						}
					}
				}
			});

		} catch (NumberFormatException e) {
			e.printStackTrace();
			if (errorCallback != null) {
				errorCallback.invoke(e.getMessage());
			}
		}
	}
}
