package com.jd.lib.unification.album.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jd.lib.unification.album.adapter.PreviewPictureAdapter;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.R;
import com.weltetia.common.DimensionUtil;

import java.util.ArrayList;

/**
 * Shows the picked items ("selcteMedias") before they are handed back; "Done" returns them under
 * the same key with RESULT_OK, back returns nothing.
 */
public class PicturePreviewActivity extends AlbumBaseActivity {

    private ArrayList<LocalMedia> medias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        medias = intent.getParcelableArrayListExtra("selcteMedias");
        if (medias == null) {
            medias = new ArrayList<>();
        }
        int limit = intent.getIntExtra("canSelectedMediaCount", medias.size());
        while (medias.size() > limit && limit > 0) {
            medias.remove(medias.size() - 1);
        }

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(R.id.lib_ec_album_preview_viewpager);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView confirm = new TextView(this);
        confirm.setText(getString(R.string.lib_album_confirm_count, medias.size(), Math.max(limit, medias.size())));
        confirm.setTextColor(Color.WHITE);
        confirm.setBackgroundColor(Color.parseColor("#E4393C"));
        int pad = DimensionUtil.dip2px(this, 10f);
        confirm.setPadding(pad * 2, pad, pad * 2, pad);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putParcelableArrayListExtra("selcteMedias", medias);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        lp.setMargins(pad, pad, pad, pad);
        root.addView(confirm, lp);
        setContentView(root);

        PreviewPictureAdapter adapter = new PreviewPictureAdapter(getSupportFragmentManager(), medias);
        pager.setAdapter(adapter);
        int position = intent.getIntExtra("position", 0);
        if (position >= 0 && position < medias.size()) {
            pager.setCurrentItem(position, false);
        }
    }

    @Override
    public int statusBarHint() {
        return 1;
    }
}
