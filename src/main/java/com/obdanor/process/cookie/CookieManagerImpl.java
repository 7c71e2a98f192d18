/*
 * Supplies cookies for a pin and mirrors them into the web view's cookie manager. initCookie reads
 * the CookieStore cache first. Only when the cache yields nothing does it fetch auth info, request
 * that info's URL and capture the cookies the server sets. Those cookies are stored per pin and in
 * the web manager, and then the pin and expiry are recorded. isCookieValid checks the stored pin,
 * the web manager's auth cookies and the expiry.
 */
package com.obdanor.process.cookie;

import android.text.TextUtils;

import com.weltetia.amon.router.Router;
import com.jd.jm.logger.Logger;
import com.obdanor.app.JmApplication;
import com.obdanor.process.ProcessApi;
import com.obdanor.process.bean.AuthInfo;
import com.obdanor.router.service.WebviewService;
import com.obdanor.webutil.WebHelper;
import com.meltatix.language.LanguageManager;
import com.meltatix.config.ParamProviderFactory;
import com.meltatix.protocol.http.HttpFailException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Cookie 管控：按 pin 读取缓存中的 cookie，缓存为空或已过期时通过 auth 接口重新获取，
 * 并同步到 web 进程的 CookieManager。
 */

public class CookieManagerImpl implements CookieManager2 {
    /**
     * Holds per-pin cookies in memory, plus the persisted current pin and expiry times; it is the
     * only cache this instance reads and writes.
     */
    private CookieStore cookieCache;

    private CookieManagerImpl() {
        cookieCache = new CookieStore();
    }
    
    /**
     * Every sync, clear and auth-cookie check is delegated to this manager, so it must be set
     * before instance is published.
     */
    private static CookieManager2 webCookieManager;
    
    private static volatile CookieManager2 instance;

    /**
     * webCookieManager is assigned before the volatile write of instance, so any thread that sees
     * a non-null instance also sees the web manager.
     */
    public static CookieManager2 getInstance() {
        if (instance == null) {
            synchronized (CookieManagerImpl.class) {
                if (instance == null) {
                    //cache web service instance.
                    webCookieManager = Router.getService(WebviewService.class, "/JmWebview/WebviewService").getCookieManager();
                    instance = new CookieManagerImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public Completable initCookie(final String pin) {
        Logger.d("CookieManagerImpl", "initCookie  pin = "+pin);
        // A cached list is pushed to the web manager and its pin recorded. If the cache completes
        // empty, because the pin expired or has no cookies, switchIfEmpty subscribes to the auth
        // request instead. flatMapCompletable discards the lists, so the Completable completes
        // when the chosen branch completes and fails with any error from either branch.
        return cookieCache.getCookiesAtPin(pin).subscribeOn(Schedulers.io()).doOnNext(CookieManagerImpl::syncCookies).doOnNext((Consumer<List<Cookie>>) cookies -> setCookiePin(pin, cookies)).switchIfEmpty(ProcessApi.getCookieAuthInfo(pin).flatMapObservable(new Function<AuthInfo, ObservableSource<? extends List<Cookie>>>() {
            @Override
            public ObservableSource<? extends List<Cookie>> apply(AuthInfo authInfo) throws Exception {
                Logger.d("CookieManagerImpl", "getCookieAuthInfo authInfo = "+authInfo);
                // Each emitted list is cached under the pin and then saved to the web manager. Pin
                // and expiry are written only on completion, so a failed request leaves both
                // unchanged.
                return requestCookies(authInfo.getUrl()).doOnNext((Consumer<List<Cookie>>) cookies -> storeCookies(pin, cookies)).doOnNext(this::saveWebCookies).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        cookieCache.setPin(pin);
                        cookieCache.setExpireTime(pin, authInfo.getExpires());
                    }
                    
                });
            }
            
            private void storeCookies(String pin, List<Cookie> cookies) throws Exception {
                cookieCache.addCookies(pin, cookies);
            }
            
            private void saveWebCookies(List<Cookie> cookies) throws Exception {
                webCookieManager.saveCookies(JmApplication.getInstance(), cookies);
            }
        })).flatMapCompletable(CookieManagerImpl::completeEmpty);
    }
    
    private static void syncCookies(List<Cookie> cookies) throws Exception {
        webCookieManager.saveCookies(JmApplication.getInstance(), cookies);
    }
    
    private void setCookiePin(String pin, List<Cookie> cookies) throws Exception {
        cookieCache.setPin(pin);
    }

    private static CompletableSource completeEmpty(List<Cookie> cookies) throws Exception {
        return Completable.complete();
    }
    
    @Override
    public void clearCookies() {
        // Clearing the cache also deletes the persisted pin, because clearAll calls setPin(null).
        cookieCache.clearAll();
        webCookieManager.clearCookies();
    }
    
    @Override
    public boolean isCookieValid(String pin) {
        String cookiePin = cookieCache.getPin();
        Logger.d("CookieManagerImpl", "isCookieValid pin = "+pin+" cookiePin = " + cookiePin );
        if (TextUtils.isEmpty(cookiePin) || !cookiePin.equalsIgnoreCase(pin)) return false;
        // Without the auth cookies, the pin's cached cookies are dropped so the next initCookie
        // goes to the auth request. Otherwise validity rests on the expiry, and isExpired also
        // drops cookies when no expiry is stored.
        if (hasAuthCookies()) {
            return cookiePin.equalsIgnoreCase(pin) && !cookieCache.isExpired(pin);
        } else {
            cookieCache.removeCookies(pin);
            return false;
        }
    }
    
    private static Observable<List<Cookie>> requestCookies(String url) {
        Request.Builder builder = new Request.Builder();
        Map<String, String> headers = LanguageManager.getInstance().getRequestHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        builder.addHeader("user-agent", LanguageManager.getInstance().getClientInfo());
        builder.url(url);
        // Observable.create defers the HTTP call until subscription, and each subscription makes
        // its own call.
        return Observable.create(emitter -> executeCookieRequest(builder, emitter));
    }
    
    private static void executeCookieRequest(Request.Builder builder, final ObservableEmitter<List<Cookie>> emitter) throws Exception {
        // The cookie jar carries the result: cookies the server sets arrive in saveFromResponse
        // and are emitted, while loadForRequest sends no stored cookies. OkHttp hands cookies to
        // the jar before the callback sees the response, so the list is emitted before onComplete.
        ParamProviderFactory.createClient(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onNext(cookies);
                }
            }
            
            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return new ArrayList<>();
            }
        }).newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (emitter != null && !emitter.isDisposed()) {
                    // The IOException itself is not passed on; subscribers see only an
                    // HttpFailException.
                    emitter.onError(new HttpFailException("http onResponse"));
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    WebHelper.ignoreResponse(response);
                    if (emitter != null && !emitter.isDisposed()) {
                        // A non-2xx status fails the stream with HttpFailException; exceptions in
                        // this block fail the stream if it has not ended yet.
                        if (response.isSuccessful()) {
                            emitter.onComplete();
                        } else {
                            HttpFailException e = new HttpFailException("http onResponse");
                            emitter.onError(e);
                        }
                    } else {
                        return;
                    }
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (emitter != null && !emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }
        });
    }
    
    private boolean hasAuthCookies() {
        // An empty or null cookie string for this host means no auth cookies. Otherwise the
        // lowercased string must contain both markers.
        String cookiePin = webCookieManager.getCookiePin("mall.example");
        if (TextUtils.isEmpty(cookiePin)) return false;
        cookiePin = cookiePin.toLowerCase();
        return cookiePin.contains("p_au_t") && cookiePin.contains("b-sec");
    }

}
