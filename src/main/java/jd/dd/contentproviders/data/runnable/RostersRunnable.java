/*
 * Writes each roster entry of one label into contact_user through UserDao.insertOrUpdate, along
 * with its label id and note. The result is the number of entries handed to the DAO, whatever each
 * write did.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.network.tcp.protocol.down.down_get_rosters;

/**
 * Stores the contacts of a roster label the server sent, with their label and note.
 */
public class RostersRunnable extends BaseDataRunnable<Integer> {
    private final down_get_rosters.Body mBody;

    public RostersRunnable(Context context, String myPin, down_get_rosters.Body body) {
        super(context, myPin);
        mBody = body;
    }

    @Override
    protected boolean check() {
        return mBody != null && mBody.rosters != null;
    }

    @Override
    protected Integer doInBackgroundSafe(@NonNull String myPin) {
        int count = 0;
        for (down_get_rosters.Body.Roster roster : mBody.rosters) {
            // The constructor builds the app pin key from the roster's pin and app.
            UserEntity entity = new UserEntity(myPin, roster.pin, roster.app);
            // A roster's own labelId wins; an entry without one takes the label of the whole body.
            entity.setLabelId(String.valueOf(roster.labelId != null ? roster.labelId : mBody.labelId));
            entity.setNote(roster.note);
            UserDao.insertOrUpdate(getContext(), entity);
            count++;
        }
        return count;
    }
}
