package com.jm.message.category2;

import com.jm.message.entity.SMessageCategory;
import com.meltatix.application.JmApp;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list's model: categories come from the shared SystemMessageCategoryModel (a fresh
 * load), marking all read from MessageListModel.
 */
public class MessageListModelImpl extends MessageListModel {

    @Override
    public Observable<ArrayList<SMessageCategory>> requestCategories() {
        return JmApp.getService(SystemMessageCategoryModel.class)
                .loadCategories()
                .map(new Function<List<SMessageCategory>, ArrayList<SMessageCategory>>() {
                    @Override
                    public ArrayList<SMessageCategory> apply(List<SMessageCategory> list) {
                        return new ArrayList<>(list);
                    }
                });
    }
}
