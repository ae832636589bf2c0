/*
 * Stores lesson playback progress in Realm, keyed by id, and reads back only rows whose userId is
 * "0". add inserts or fully replaces a record. get(id) returns the live managed row, whose fields
 * are then changed one at a time through the save* methods; each of these opens the default Realm,
 * writes inside a transaction and closes it. get() instead returns detached copies of played rows,
 * newest playTime first, so edits to those copies reach the database only when they are passed
 * back to add.
 */
package com.valsanor.mtedu.model.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.LessonPlayHistoryModelRealmProxyInterface;
import io.realm.RealmModel;

import java.util.List;

/**
 * Realm-stored playback record. The plain setters write a field directly; the save* methods wrap
 * the write in a Realm.Transaction.
 */
public class LessonPlayHistoryModel extends RealmObject implements LessonPlayHistoryModelRealmProxyInterface, RealmModel {

    /**
     * Primary key: copyToRealmOrUpdate in add overwrites the row that holds the same id instead of
     * storing a second one.
     */
    @PrimaryKey
    String id;
    int session;
    int item;
    String itemTitle;
    long playTime;
    long currTime;
    String image;
    String title;
    /**
     * Both queries match only the literal "0", so rows saved with another userId stay in the
     * database but are never returned by them.
     */
    String userId;

    /**
     * Objects built with new are unmanaged and skip this step; only instances that Realm creates
     * as proxies get their object context injected.
     */
    public LessonPlayHistoryModel() {
        // Initialise proxy instances created by Realm
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * executeTransaction commits when execute returns and cancels the transaction if execute
     * throws.
     */
    public static void add(final LessonPlayHistoryModel data) {
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // With an existing id, every field of the stored row takes data's values,
                // including nulls and zeros, not only the fields that were set.
                realm.copyToRealmOrUpdate(data);
            }
        });
        realm.close();
    }

    public static LessonPlayHistoryModel get(String id) {
        Realm realm = Realm.getDefaultInstance();
        // Returns a managed object, not a copy, or null when no row has this id together with
        // userId "0"; its getters read the stored row.
        return realm.where(LessonPlayHistoryModel.class).equalTo("id", id).equalTo("userId", "0").findFirst();
    }

    /**
     * Rows that were never played (item and session 0, made when a lesson is opened) are left out.
     */
    public static List<LessonPlayHistoryModel> get() {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches every row, so the list can still be read after the Realm closes.
        // Example: a row with item 2 and session 0 fails greaterThan("session", 0) and is left
        // out.
        return realm.copyFromRealm(realm.where(LessonPlayHistoryModel.class).greaterThan("item", 0).greaterThan("session", 0).equalTo("userId", "0").findAllSorted("playTime", Sort.DESCENDING));
    }

    public int getSession() {
        return realmGet$session();
    }

    /**
     * On an object already managed by Realm, a plain setter needs an open write transaction, or
     * Realm throws IllegalStateException. The save* variants open a transaction themselves.
     */
    public void setSession(int session) {
        realmSet$session(session);
    }

    public void setCurrTime(long currTime) {
        realmSet$currTime(currTime);
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public int getItem() {
        return realmGet$item();
    }

    /**
     * Calls this object's own realmSet$session inside the transaction, so on a managed instance
     * the value lands in its row; every other save* method follows the same pattern.
     */
    public void saveSession(final int session) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$session(session);
            }
        });
        realm.close();
    }

    /**
     * playTime is the sort key of get(), newest first, so this value decides where the record
     * appears in that list.
     */
    public void setPlayTime(long playTime) {
        realmSet$playTime(playTime);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public long getCurrTime() {
        return realmGet$currTime();
    }

    public void setItem(int item) {
        realmSet$item(item);
    }

    /**
     * Moves the record within the ordering of get(), which sorts by playTime descending.
     */
    public void savePlayTime(final long playTime) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$playTime(playTime);
            }
        });
        realm.close();
    }

    public void saveImage(final String image) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$image(image);
            }
        });
        realm.close();
    }

    public String getId() {
        return realmGet$id();
    }

    public void saveItem(final int item) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$item(item);
            }
        });
        realm.close();
    }

    /**
     * Opens a transaction, like the other save* methods, and unlike setSession, setItem or
     * setPlayTime.
     */
    public void saveTitle(final String title) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$title(title);
            }
        });
        realm.close();
    }

    public String getImage() {
        return realmGet$image();
    }

    /**
     * The int argument is widened to the long currTime field; setCurrTime takes a long directly.
     */
    public void saveCurrTime(final int currTime) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$currTime(currTime);
            }
        });
        realm.close();
    }

    public void setItemTitle(String itemTitle) {
        realmSet$itemTitle(itemTitle);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void saveItemTitle(final String itemTitle) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$itemTitle(itemTitle);
            }
        });
        realm.close();
    }

    public String getItemTitle() {
        return realmGet$itemTitle();
    }

    /**
     * Realm's generated proxy subclasses override these accessors to read and write the stored
     * row; on an unmanaged instance they touch only the Java field.
     */
    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$session(int value) {
        this.session = value;
    }

    @Override
    public void realmSet$item(int value) {
        this.item = value;
    }

    @Override
    public void realmSet$itemTitle(String value) {
        this.itemTitle = value;
    }

    @Override
    public void realmSet$playTime(long value) {
        this.playTime = value;
    }

    @Override
    public void realmSet$currTime(long value) {
        this.currTime = value;
    }

    @Override
    public void realmSet$image(String value) {
        this.image = value;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$userId(String value) {
        this.userId = value;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$session() {
        return session;
    }

    @Override
    public int realmGet$item() {
        return item;
    }

    @Override
    public String realmGet$itemTitle() {
        return itemTitle;
    }

    @Override
    public long realmGet$playTime() {
        return playTime;
    }

    @Override
    public long realmGet$currTime() {
        return currTime;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }
}
