package com.valsanor.ptedu.model.entity;

import com.valsanor.ptedu.main.AppHolder;
import com.valsanor.ptedu.presenter.AppServices;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.internal.m_2;
import io.realm.l;
import io.realm.z;

import java.util.List;

/**
 * Realm-stored playback record. The plain setters write a field directly; the *Async setters and
 * setTitle wrap the write in a Realm.Transaction.
 */
public class PlayRecord extends RealmObject implements l, z {

    String id;
    int session;
    int item;
    String itemTitle;
    long playTime;
    long currTime;
    String image;
    String title;
    String userId;

    public PlayRecord() {
        // Initialise proxy instances created by Realm
        if (this instanceof m_2) {
            ((m_2) this).a();
        }
    }

    /**
     * Opens its own Realm instance, writes data inside a Realm.Transaction, then closes that
     * instance once the transaction returns.
     */
    public static void save(final PlayRecord data) {
        Realm realm = Realm.k();

        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.a(data);
            }
        });
        realm.close();
    }

    public static PlayRecord findById(String id) {
        AppServices.get(AppHolder.$).user().getUserInfo();

        Realm realm = Realm.k();
        return realm.a(PlayRecord.class).a("id", id).a("userId", "0").a();
    }

    public static List<PlayRecord> findAll() {
        AppServices.get(AppHolder.$).user().getUserInfo();

        Realm realm = Realm.k();
        // Ordered by playTime with Sort.DESCENDING, so the most recent play comes first.
        return realm.a(realm.a(PlayRecord.class).a("item", 0).a("session", 0).a("userId", "0").a("playTime", Sort.DESCENDING));
    }

    public int getSession() {
        return realmGet$session();
    }

    /**
     * On an object already managed by Realm, a plain setter needs an open write transaction, or
     * Realm throws IllegalStateException. The *Async variants open a transaction themselves.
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
     * Each call runs its own transaction, so changing several fields one after another means
     * several separate transactions.
     */
    public void setSessionAsync(final int session) {
        Realm realm = Realm.k();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$session(session);
            }
        });
    }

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

    public void setPlayTimeAsync(final long playTime) {
        Realm realm = Realm.k();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$playTime(playTime);
            }
        });
    }

    public void setImageAsync(final String image) {
        Realm realm = Realm.k();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$image(image);
            }
        });
    }

    public String getId() {
        return realmGet$id();
    }

    public void setItemAsync(final int item) {
        Realm realm = Realm.k();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$item(item);
            }
        });
    }

    /**
     * Despite its plain name, this setter opens a transaction, like the *Async ones, and unlike
     * setSession, setItem or setPlayTime.
     */
    public void setTitle(final String title) {
        Realm realm = Realm.k();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$title(title);
            }
        });
    }

    public String getImage() {
        return realmGet$image();
    }

    /**
     * Takes an int that is widened to the long field, so values beyond the int range can't be
     * passed here. setCurrTime takes a long.
     */
    public void setCurrTimeAsync(final int currTime) {
        Realm realm = Realm.k();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$currTime(currTime);
            }
        });
    }

    public void setItemTitle(String itemTitle) {
        realmSet$itemTitle(itemTitle);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setItemTitleAsync(final String itemTitle) {
        Realm realm = Realm.k();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$itemTitle(itemTitle);
            }
        });
    }

    public String getItemTitle() {
        return realmGet$itemTitle();
    }

    /**
     * Raw field accessors. All the getters and setters above go through these rather than the
     * fields directly.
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
