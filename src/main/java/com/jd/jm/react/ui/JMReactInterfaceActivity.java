/*
 * Initializes the framework through ReactInitializer, works out a module name and params, starts
 * JMReactActivity with them and closes itself. The name and params come from the "REACT_BUNDLE"
 * and "REACT_PARAMS" extras. When "REACT_BUNDLE" is absent, both come instead from a JSON string
 * extra "params", whose "param" object toBundle converts, recursing into nested objects.
 */
package com.jd.jm.react.ui;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONException;
import com.jd.framework.json.JDJSONObject;
import com.jd.jm.react.config.ReactInitializer;
import com.meltatix.base.JMSimpleActivity;

public class JMReactInterfaceActivity extends JMSimpleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactInitializer.initReact(mSelf.getApplication());
        Intent intent = getIntent();
        String bundleName = intent.getStringExtra("REACT_BUNDLE");
        Bundle params = intent.getBundleExtra("REACT_PARAMS");
        if (params == null) params = new Bundle();

        // In this case the JSON values replace any "REACT_PARAMS" extra. For example,
        // {"modulename":"X","param":{"a":1}} gives the name X and a Bundle with int a=1.
        if(bundleName == null){
            com.jd.framework.json.JDJSONObject jsObj  = com.jd.framework.json.JDJSONObject.parseObject(getIntent().getStringExtra("params"));
            bundleName = jsObj.getString("modulename");
            params = toBundle(jsObj.getJSONObject("param"));
        }
        JMReactActivity.start(this, bundleName, params);
        // Closing right after the launch means back from the module does not return to this empty
        // activity.
        finish();
    }

    /**
     * Chooses the put method by the value's runtime simple class name. Null values are skipped, a
     * null object gives an empty Bundle, and any other type, such as an array, is stored as its
     * toString text. A JSONException ends the loop early but keeps the entries already added.
     */
    public static Bundle toBundle(com.jd.framework.json.JDJSONObject jsonObject){
        Bundle bundle = new Bundle();
        if(jsonObject == null )  return bundle;

        try {
            for ( String key : jsonObject.keySet()){
                Object obj = jsonObject.get(key);
                if (obj == null) continue;
                switch (obj.getClass().getSimpleName()){
                    case "Integer":
                        bundle.putInt(key, (Integer) obj);
                        break;
                    case "Long":
                        bundle.putLong(key, (Long) obj);
                        break;
                    case "Float":
                        bundle.putFloat(key, (Float) obj);
                        break;
                    case "Double":
                        bundle.putDouble(key, (Double) obj);
                        break;
                    case "String":
                        bundle.putString(key, (String) obj);
                        break;
                    case "Boolean":
                        bundle.putBoolean(key, (Boolean) obj);
                        break;
                    case "JDJSONObject":
                        bundle.putBundle(key,toBundle((com.jd.framework.json.JDJSONObject) obj));
                        break;
                    default:
                        bundle.putString(key, obj.toString());
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bundle;
    }
}
