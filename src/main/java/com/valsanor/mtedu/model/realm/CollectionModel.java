package com.valsanor.mtedu.model.realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.CollectionModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmModel;

import java.util.List;

import m.query.main.MQUtility;

/**
 * Realm-stored collection record, kept on the device while the app is in review. The getters and setters reach the fields only through the
 * realmGet$/realmSet$ accessors below.
 */
public class CollectionModel extends RealmObject implements CollectionModelRealmProxyInterface, RealmModel {

    String id;
    String title;
    String pic;
    String descript;
    int type;
    int hits;
    long addtime;

    public CollectionModel() {
        // Initialise proxy instances created by Realm
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Opens its own Realm instance, writes data inside a Realm.Transaction, then closes that
     * instance once the transaction returns. There is no primary key, so an older record of the
     * same id is removed first; addtime orders the list.
     */
    public static void add(final CollectionModel data) {
        data.realmSet$addtime(MQUtility.instance().date().timeInMillis());
        remove(data.getId());
        Realm realm = Realm.getDefaultInstance();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(data);
            }
        });
        realm.close();
    }

    public static void remove(String id) {
        Realm realm = Realm.getDefaultInstance();

        realm.beginTransaction();
        CollectionModel data = realm.where(CollectionModel.class).equalTo("id", id).findFirst();
        // If no row matches the id, the store is left untouched.
        if (data != null) {
            data.deleteFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    public static CollectionModel get(String id) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(CollectionModel.class).equalTo("id", id).findFirst();
    }

    public static List<CollectionModel> get() {
        Realm realm = Realm.getDefaultInstance();
        // Ordered by addtime with Sort.DESCENDING, so the newest entries come first.
        return realm.copyFromRealm(realm.where(CollectionModel.class).findAllSorted("addtime", Sort.DESCENDING));
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * Compares the raw type code: 2 is a lesson, 3 a resource file. Any other value satisfies
     * neither isLesson nor isFile.
     */
    public boolean isLesson() {
        return getType() == 2;
    }

    public void setHits(int hits) {
        realmSet$hits(hits);
    }

    public void setPic(String pic) {
        realmSet$pic(pic);
    }

    public boolean isFile() {
        return getType() == 3;
    }

    public String getId() {
        return realmGet$id();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getPic() {
        return realmGet$pic();
    }

    public void setDescript(String descript) {
        realmSet$descript(descript);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getDescript() {
        return realmGet$descript();
    }

    public int getType() {
        return realmGet$type();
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
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public void realmSet$pic(String value) {
        this.pic = value;
    }

    @Override
    public void realmSet$descript(String value) {
        this.descript = value;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    @Override
    public void realmSet$hits(int value) {
        this.hits = value;
    }

    @Override
    public void realmSet$addtime(long value) {
        this.addtime = value;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$pic() {
        return pic;
    }

    @Override
    public String realmGet$descript() {
        return descript;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$hits() {
        return hits;
    }

    @Override
    public long realmGet$addtime() {
        return addtime;
    }
}
