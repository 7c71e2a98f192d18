/*
 * Removes and looks up one account's contact labels, going through LabelDao for storage. Both
 * lookups filter on _enable =1, so a soft-deleted label counts as absent.
 */
package jd.dd.contentproviders.data.service;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import jd.dd.contentproviders.data.dao.LabelDao;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.network.tcp.protocol.down.down_remove_roster_label;

/**
 * @description 标签操作逻辑封装
 *
 */
public class LabelService {

	/**
	 * Returns -1 without touching storage when the body, its labelId or myPin is empty. Otherwise
	 * it returns whatever LabelDao.deleteLabelSync returns for that label id.
	 */
	public static int removeLabel(Context context, String myPin, down_remove_roster_label.Body body) {
		if (body == null || TextUtils.isEmpty(body.labelId) || TextUtils.isEmpty(myPin)) {
			return -1;
		}

		return LabelDao.deleteLabelSync(context, myPin, body.labelId);
	}

	/**
	 * 当前标签是否可以被用于创建新标签。
	 * 
	 * 如果其存在，则不允许再次创建。如果其已经被删除（即_enable=0），则允许重新创建。
	 * @param context
	 * @param myPin
	 * @param label
	 * @return
	 */
	public static boolean enableCreateLabel(Context context, String myPin, String label) {
		if (TextUtils.isEmpty(label) || TextUtils.isEmpty(myPin)) {
			return false;
		}
		Cursor cur = LabelDao.query(context, myPin, new String[] { "_id" },
				"contact_label_pin =? AND contact_label_name =? AND _enable =1 ",
				new String[] { myPin, label });
		// A zero count means no enabled label has this name. A null cursor falls through to false,
		// so creation is refused when the query fails.
		if (cur != null) {
			int count = cur.getCount();
			cur.close();
			return count == 0;
		}
		return false;
	}

    /**
     * Returns null on empty input or a null cursor. Otherwise it always returns a LabelEntity;
     * when no enabled row matches, the entity carries only myPin and labelId, so a non-null result
     * does not prove the label exists.
     */
    public static LabelEntity getLabelById(Context context, String myPin, String labelId) {
        if (TextUtils.isEmpty(labelId) || TextUtils.isEmpty(myPin)) {
            return null;
        }
        Cursor cur = LabelDao.query(context, myPin, new String[] { "_id", "contact_label_name", "contact_label_id" },
                "contact_label_pin =? AND contact_label_id =? AND _enable =1 ",
                new String[] { myPin, labelId });
        if (cur != null) {
            LabelEntity labelEntity = new LabelEntity(myPin, labelId);
            if (cur.getCount() > 0) {
                // Only the first matching row is read.
                cur.moveToNext();
                labelEntity.setName(cur.getString(cur.getColumnIndex("contact_label_name")));
                labelEntity.setLabelId(cur.getString(cur.getColumnIndex("contact_label_id")));
            }
            cur.close();
            return labelEntity;
        }
        return null;
    }

}
