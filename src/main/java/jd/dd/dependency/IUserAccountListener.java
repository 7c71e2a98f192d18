package jd.dd.dependency;

/**
 * Supplied by the host app: who is logged in and the credentials the IM login uses.
 */
public interface IUserAccountListener {
    String getUserPin();

    String getA2(String myPin);

    String getAid(String pin);
}
