package jd.dd.waiter.ui.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the IM screens that only host a fragment of their own (quick reply setting, adding and
 * editing a quick reply).
 */
public abstract class AbstractActivity extends AppCompatActivity {
}
