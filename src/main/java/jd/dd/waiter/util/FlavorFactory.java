/*
 * Creates an object by reflection from a fully qualified class name and casts it to a requested
 * base type, through a lazily created shared instance.
 */
package jd.dd.waiter.util;

/**
 * @desc 功能描述: Class工厂，实例化不同包名下的对应Class
 */

public class FlavorFactory {

  public static final String TAG = FlavorFactory.class.getSimpleName();

  private static FlavorFactory mInstance;


  private FlavorFactory(){}

  /**
   * 获取单例
   *
   * @return FlavorFactory实例
   */
  public static FlavorFactory getInstance() {
    if (mInstance == null) {
      synchronized (FlavorFactory.class) {
        if (mInstance == null) {
          mInstance = new FlavorFactory();
        }
      }
    }
    return mInstance;
  }

  /**
   * 实例化包名下的类
   *
   * @param baseCls   父类型
   * @param className 父类型下子类型
   * @return 父类型中子类型上转型实例
   */
  public <T> T create(Class<T> baseCls, String className) {
    Object obj;
    try {
      // className must name a class with an accessible no-argument constructor. A missing class, a
      // failed construction or a type not assignable to baseCls is logged, and null is returned.
      Class<?> objCls = Class.forName(className);
      obj = objCls.newInstance();
      return baseCls.cast(obj);
    } catch (Exception e) {
      LogUtils.e(TAG, e.toString());
      return null;
    }
  }
}
