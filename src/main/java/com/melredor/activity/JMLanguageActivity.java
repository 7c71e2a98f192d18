/*
 * Lists the languages LanguageManager offers, one inflated row each, and ticks the row whose tag
 * equals the saved user language. Tapping a row saves that tag when it differs from the saved one,
 * then closes the screen.
 */
package com.melredor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.memodule.R;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.language.LanguageManager;
import com.meltatix.locale.LocaleInfo;

import java.util.List;

/**
 * The app's languages, the current one checked; picking another saves it and the screens are
 * shown again in it.
 */
public class JMLanguageActivity extends JMBaseActivity<IPresenter> {

    @Override
    protected int getLayoutID() {
        return R.layout.jm_language_layout;
    }

    @Override
    protected IPresenter createPresenter() {
        // The screen has no presenter.
        return null;
    }

    @Override
    public String getPageID() {
        return "Me_Settings_Language";
    }

    @Override
    public void onContentReady() {
        mNavigationBarDelegate.setTitle(getString(R.string.me_language_setting));
        LinearLayout list = findViewById(R.id.language_list);
        // Clearing first keeps rows from doubling if the content is built again.
        list.removeAllViews();
        String current = LanguageManager.getInstance().getUserLanguageConfig();
        List<LocaleInfo> items = LanguageManager.getInstance().getLanguageItems();
        for (LocaleInfo item : items) {
            View row = LayoutInflater.from(this).inflate(R.layout.jm_language_item, list, false);
            TextView name = row.findViewById(R.id.tv_language_name);
            name.setText(item.getNativeLanguage());
            String tag = item.toLanguageTag();
            // Tags are compared exactly, so a saved tag in another case or form ticks no row.
            boolean selected = tag.equals(current);
            row.findViewById(R.id.iv_language_checked).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            row.setOnClickListener(v -> {
                // The saved language is read again at tap time, and tapping the ticked row only
                // closes the screen.
                if (!tag.equals(LanguageManager.getInstance().getUserLanguageConfig())) {
                    LanguageManager.getInstance().saveLanguage(this, tag);
                }
                finish();
            });
            list.addView(row);
        }
    }
}
