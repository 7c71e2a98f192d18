/*
 * Writes one label from a server set-label packet into the waiter's contact_label table. It first
 * tries an update on owner pin and label id, and inserts only when no row matched. The result is
 * true when either write took effect.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_set_label;

/**
 * Stores one label the server created or renamed.
 */
public class LabelRunnable extends BaseDataRunnable<Boolean> {
    private final down_set_label.Body mBody;

    public LabelRunnable(Context context, String myPin, down_set_label.Body body) {
        super(context, myPin);
        mBody = body;
    }

    @Override
    protected boolean check() {
        // A null labelId is refused here, so String.valueOf below never receives null.
        return mBody != null && mBody.labelId != null;
    }

    @Override
    protected Boolean doInBackgroundSafe(@NonNull String myPin) {
        LabelEntity entity = new LabelEntity(myPin, String.valueOf(mBody.labelId));
        entity.setName(mBody.name);
        // Seq and ver are set only when the packet carries them, whereas LabelsRunnable writes 0
        // for a missing value.
        if (mBody.seq != null) {
            entity.setSeq(mBody.seq);
        }
        if (mBody.ver != null) {
            entity.setVer(mBody.ver);
        }
        Uri uri = DD.Label.contentUri(LogicUtils.databaseOwner(myPin));
        int updated = getContext().getContentResolver().update(uri, entity.toContentValues(),
                "contact_label_pin =? AND contact_label_id =? ", new String[]{myPin, entity.getLabelId()});
        return updated > 0 || getContext().getContentResolver().insert(uri, entity.toContentValues()) != null;
    }
}
