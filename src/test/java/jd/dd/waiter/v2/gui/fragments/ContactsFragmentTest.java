/*
 * Robolectric tests of ContactsFragment. Each test starts DDUniversalUI and writes a label through
 * the content provider for PIN's database owner; the first test also writes a user carrying that
 * label's id. Each then attaches the fragment to a bare FragmentActivity and polls the
 * contacts_elv adapter until loading ends. The first test checks the group row and the child row,
 * the hidden check box once the group is expanded, and the chat intent a child click starts. The
 * second test deletes every label and waits for the empty view to take the list's place. Loading
 * is asynchronous, so every check on adapter content comes after an await.
 */
package jd.dd.waiter.v2.gui.fragments;

import static com.jm.dd.DDTestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jm.dd.provider.JMContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dd.ddui.R;
import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.DDUniversalUI;

/**
 * The contacts page lists the account's labels as groups with their contacts, and a tap on a
 * contact opens the chat with them; its rows show no check box, as nobody is picked here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactsFragmentTest {
    /**
     * Passed both to LogicUtils.databaseOwner for the insert URIs and to
     * ContactsFragment.newInstance, so the rows and the fragment are keyed by the same value.
     */
    private static final String PIN = "waiter_contacts";

    @Test
    public void listsLabelledContactsAndOpensChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before any row is written or any fragment attached; each test repeats it because
        // Robolectric gives each test a fresh application.
        DDUniversalUI.initialize(DDUniversalUI.newBuilder(app).setJmContextProvider(new JMContextProvider(app)));
        // The label id "7" is what links the user below to this group, through
        // dave.setLabelId("7").
        LabelEntity label = new LabelEntity(PIN, "7");
        label.setName("VIP");
        // Labels are written straight through the content resolver at the Label URI, while the
        // user goes through UserDao.insert.
        app.getContentResolver().insert(DD.Label.contentUri(LogicUtils.databaseOwner(PIN)), label.toContentValues());
        UserEntity dave = new UserEntity(PIN, "dave", "buyer.app");
        dave.setNickname("Dave Jones");
        dave.setLabelId("7");
        UserDao.insert(app, dave);

        // setup() drives the activity to the resumed state, so the fragment added with commitNow
        // has its view at once and getView() below is non-null.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactsFragment fragment = ContactsFragment.newInstance(PIN);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ExpandableListView list = fragment.getView().findViewById(R.id.contacts_elv);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Polls until the adapter reports a group, because loading ends off the test thread;
        // checking earlier would see an empty adapter.
        await("contacts loaded", () -> adapter.getGroupCount() > 0);
        assertEquals(1, adapter.getGroupCount());
        // Running the pending main-looper work lays out the rows; with the single group still
        // collapsed, the list holds exactly one child view.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        // A null convertView makes the adapter inflate a fresh row, so the text checks do not
        // depend on which rows the list has laid out.
        View group = adapter.getGroupView(0, false, null, list);
        assertEquals("VIP", ((TextView) group.findViewById(R.id.contact_item_group_name)).getText().toString());
        assertEquals(1, adapter.getChildrenCount(0));
        View child = adapter.getChildView(0, 0, true, null, list);
        assertEquals("Dave Jones", ((TextView) child.findViewById(R.id.nickname)).getText().toString());
        // The page picks nobody, so the contact's row shows no check box.
        list.expandGroup(0);
        shadowOf(activity.getMainLooper()).idle();
        // isShown is false when the view or any ancestor is not visible, so the check holds for
        // both GONE and INVISIBLE.
        assertFalse(list.getChildAt(1).findViewById(R.id.select_contact_cb).isShown());

        // The handler is called directly with the row from getChildView, group 0, child 0 and id
        // 0.
        fragment.onChildClick(list, child, 0, 0, 0);
        // The shadow records the started Intent so its extras can be read: UID carries the
        // contact's pin and myPin the account pin.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals("dave", chat.getStringExtra("UID"));
        assertEquals(PIN, chat.getStringExtra("myPin"));
    }

    @Test
    public void listHidesWhenTheLastLabelIsRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        DDUniversalUI.initialize(DDUniversalUI.newBuilder(app).setJmContextProvider(new JMContextProvider(app)));
        LabelEntity label = new LabelEntity(PIN, "8");
        label.setName("Regulars");
        // The same Uri is used for the insert and for the later delete, so both reach this pin's
        // label table.
        Uri labels = DD.Label.contentUri(LogicUtils.databaseOwner(PIN));
        app.getContentResolver().insert(labels, label.toContentValues());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactsFragment fragment = ContactsFragment.newInstance(PIN);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ExpandableListView list = fragment.getView().findViewById(R.id.contacts_elv);
        View empty = fragment.getView().findViewById(R.id.contacts_empty);
        // Waiting for the single label to show as one group first means the empty state is reached
        // through a change rather than on the first load.
        await("contacts loaded", () -> list.getExpandableListAdapter().getGroupCount() == 1);

        // A null selection with null arguments deletes every label row.
        app.getContentResolver().delete(labels, null, null);
        await("empty view shown", () -> empty.getVisibility() == View.VISIBLE);
        // The list is made GONE, not merely left empty, once the empty view shows.
        assertEquals(View.GONE, list.getVisibility());
    }
}
