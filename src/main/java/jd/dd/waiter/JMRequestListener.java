package jd.dd.waiter;

/**
 * Receives the answer of a request the host app makes for the IM UI.
 */
public interface JMRequestListener {
    void onFinish(JmResp jmResp);
}
