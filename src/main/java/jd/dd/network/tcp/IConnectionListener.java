package jd.dd.network.tcp;

/**
 * Told when the long connection opens, closes, or breaks on an error.
 */
public interface IConnectionListener {
    void connectionSuccessful();

    void connectionClosed();

    void connectionClosedOnError(Exception e);
}
