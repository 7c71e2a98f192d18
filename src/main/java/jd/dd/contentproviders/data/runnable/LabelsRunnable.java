/*
 * Rebuilds one waiter's contact_label table from a full label list. The existing labels are
 * deleted first, then each server label is inserted. The result counts the inserts that returned a
 * row uri.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.dao.LabelDao;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_get_labels;

/**
 * Replaces the waiter's stored roster labels with the list the server sent.
 */
public class LabelsRunnable extends BaseDataRunnable<Integer> {
    private final down_get_labels.Body mBody;

    public LabelsRunnable(Context context, String myPin, down_get_labels.Body body) {
        super(context, myPin);
        mBody = body;
    }

    @Override
    protected boolean check() {
        return mBody != null && mBody.labels != null;
    }

    @Override
    protected Integer doInBackgroundSafe(@NonNull String myPin) {
        // Deleting before inserting makes a label dropped on the server disappear here. An empty
        // list leaves the waiter with no labels and returns 0.
        LabelDao.deleteLabelSync(getContext(), myPin, null);
        int count = 0;
        for (down_get_labels.Body.Label label : mBody.labels) {
            LabelEntity entity = new LabelEntity(myPin, String.valueOf(label.labelId));
            entity.setName(label.name);
            // A missing seq or ver is stored as 0.
            entity.setSeq(label.seq == null ? 0 : label.seq);
            entity.setVer(label.ver == null ? 0 : label.ver);
            if (getContext().getContentResolver().insert(DD.Label.contentUri(LogicUtils.databaseOwner(myPin)),
                    entity.toContentValues()) != null) {
                count++;
            }
        }
        return count;
    }
}
