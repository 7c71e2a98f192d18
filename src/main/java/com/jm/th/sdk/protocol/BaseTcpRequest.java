/*
 * Base for TCP protobuf requests: a subclass supplies the command id, and this class wraps a JSON
 * string param in a RequestBuf, passes it to the inherited getMultiObservable and turns each
 * response into its data string. getSourceObservable builds the TCP call from the name and the
 * subclass's cmd, while bytesToBean and beanToBytes convert responses to and from protobuf bytes
 * for the base class. A response counts as success only when its code is 1; any other code ends
 * the stream with an error carrying the response message.
 */
package com.jm.th.sdk.protocol;

import android.text.TextUtils;

import com.google.protobuf.GeneratedMessageLite;
import com.jm.th.sdk.pb.RequestPB;
import com.jm.th.sdk.pb.ResponsePB;
import com.meltatix.cache.BaseCache;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public abstract class BaseTcpRequest extends BaseCache<ResponsePB.ResponseBuf> {

    @Override
    public Observable<ResponsePB.ResponseBuf> getSourceObservable(GeneratedMessageLite message) {
        RxTcpRequest<ResponsePB.ResponseBuf> request = new RxTcpRequest<ResponsePB.ResponseBuf>() {
        };
        // Each call builds a fresh request carrying this request's name, its cmd and the given
        // message as transfer data.
        return request.name(getName()).cmd(getCmd()).transData(message).request();
    }

    @Override
    public Observable<ResponsePB.ResponseBuf> getSourceObservable(GeneratedMessageLite message, Map<String, Object> extensions) {
        return null;
    }

    @Override
    protected ResponsePB.ResponseBuf bytesToBean(byte[] bytes) throws Exception {
        return ResponsePB.ResponseBuf.parseFrom(bytes);
    }

    public GeneratedMessageLite fromJsonParam(String param) {
        // Null and empty params are both sent as an empty string, since generated protobuf setters
        // reject null.
        if (TextUtils.isEmpty(param)) {
            param = "";
        }
        return RequestPB.RequestBuf.newBuilder().setParam(param).build();
    }

    @Override
    protected byte[] beanToBytes(ResponsePB.ResponseBuf responseBuf) {
        return responseBuf.toByteArray();
    }

    public Observable<String> getJsonMultiObservable(final String param) {
        // Observable.create defers the send until subscription, and each subscription sends a new
        // request.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                getMultiObservable(fromJsonParam(param)).subscribe(new Observer<ResponsePB.ResponseBuf>() {

                    // Kept so a non-success response can cancel the upstream right after the error
                    // is emitted.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        this.disposable = d;
                    }

                    @Override
                    public void onNext(ResponsePB.ResponseBuf responseBuf) {
                        handleResponse(responseBuf);
                    }

                    public void handleResponse(ResponsePB.ResponseBuf responseBuf) {
                        // Example: code 1 emits getData(); code 0 emits an error whose message is
                        // getMessage() and disposes the upstream, so later responses are not
                        // delivered.
                        if (responseBuf.getCode() == 1) {
                            emitter.onNext(responseBuf.getData());
                        } else {
                            emitter.onError(new Throwable(responseBuf.getMessage()));
                            this.disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Upstream errors and completion pass through unchanged.
                        emitter.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        emitter.onComplete();
                    }
                });
            }
        });
    }
}
