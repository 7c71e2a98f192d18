package jd.dd.waiter.v2.gui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import dd.ddui.R;

import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.gui.fragments.RecentContactsFragment;
import jd.dd.waiter.v2.gui.fragments.SearchContactsFragment;

/**
 * The address book: the people an account chats with (its recent contacts), opened to pick who
 * a message is forwarded to (type 11), or its contacts found for a keyword.
 */
public class AddressBookActivity extends AppCompatActivity {
    /** Picks a contact to forward the given message to; the pick is the result. */
    public static final int TYPE_FORWARD = 11;
    private static final String EXTRA_TAB = "tab";
    private static final String EXTRA_TYPE = "TransType";
    private static final String EXTRA_MY_PIN = "myPin";
    /** A contact search for this keyword is shown instead of the recent contacts. */
    private static final String EXTRA_KEYWORD = "keyword";

    private LinearLayout mAddressLl;

    public static Intent createIntent(Context context, int tab, int type, String myPin) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_MY_PIN, myPin);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_address_book);
        mAddressLl = findViewById(R.id.address_book_address_ll);
        String myPin = getIntent().getStringExtra(EXTRA_MY_PIN);
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        if (savedInstanceState == null && keyword != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.address_book_container,
                    SearchContactsFragment.newInstance(myPin, keyword, false)).commitAllowingStateLoss();
        } else if (savedInstanceState == null) {
            RecentContactsFragment fragment = RecentContactsFragment.newInstance(myPin);
            fragment.setAddressFunc(new AddressFunction(this, type));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.address_book_container, fragment).commitAllowingStateLoss();
        }
    }

    /** The bar with the address book's entries (hidden while searching). */
    public LinearLayout getAddressLl() {
        return mAddressLl;
    }

    /**
     * What a click on a contact does in this address book: for a forward the contact is handed
     * back as the result; otherwise the list's own handling runs, or the chat with it opens.
     */
    public static class AddressFunction {
        private final Activity mActivity;
        private final int mType;
        private OnDefaultStateClickListener mListener;

        public AddressFunction(Activity activity, int type) {
            mActivity = activity;
            mType = type;
        }

        public void setOnDefaultStateClickListener(OnDefaultStateClickListener listener) {
            mListener = listener;
        }

        /**
         * @return true when the click was used up here
         */
        public boolean onAddressItemClick(View view, int position, boolean checked, String pin,
                                          String extra, String app, String nickname) {
            if (mType == TYPE_FORWARD && mActivity != null) {
                Intent result = new Intent();
                Bundle extras = mActivity.getIntent().getExtras();
                if (extras != null) {
                    result.putExtras(extras);
                }
                result.putExtra("uid", pin);
                result.putExtra("app", app);
                result.putExtra("isGroup", false);
                mActivity.setResult(Activity.RESULT_OK, result);
                mActivity.finish();
                return true;
            }
            if (mListener != null && view != null) {
                return mListener.onDefaultStateClick(view, position);
            }
            if (view == null && mActivity != null) {
                // A list without its own handling (the recent contacts, checked for a group with
                // its id in extra) opens the chat, as the contact lists do.
                String myPin = mActivity.getIntent().getStringExtra(EXTRA_MY_PIN);
                AppConfig.getInst().finishActivitysExceptCacheUI();
                if (checked) {
                    UIHelper.showGroupChatActivity(mActivity, myPin, extra, nickname, app, LogicHelper.isWorkmate(app));
                } else {
                    UIHelper.showChatActivity(mActivity, myPin, pin, app, LogicHelper.isWorkmate(app));
                }
                return true;
            }
            return false;
        }
    }

    /** The list's own handling of a click. */
    public interface OnDefaultStateClickListener {
        boolean onDefaultStateClick(View view, int position);
    }
}
