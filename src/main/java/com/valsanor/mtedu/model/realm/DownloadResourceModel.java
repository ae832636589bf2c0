/*
 * Realm record linking a resource id to a FileDownloader task id and the file url. add upserts a
 * record by primary key inside its own transaction, and get looks it up by id. The status helpers
 * ask FileDownloader for the current state of downloadId on each call, so no download progress is
 * stored in the record itself.
 */
package com.valsanor.mtedu.model.realm;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.DownloadResourceModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmModel;

/**
 * Realm-stored download record of a resource: its file url and the downloader's task id, whose
 * status the downloader reports.
 */
public class DownloadResourceModel extends RealmObject implements DownloadResourceModelRealmProxyInterface, RealmModel {

    /**
     * The primary key lets copyToRealmOrUpdate in add replace an existing record with the same id
     * instead of adding a second row.
     */
    @PrimaryKey
    String id;
    /**
     * Task id in FileDownloader that status() queries; it is only read here and never set by the
     * shown methods.
     */
    int downloadId;
    String url;

    public DownloadResourceModel() {
        // Initialise proxy instances created by Realm
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static void add(final DownloadResourceModel data) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Inserts data when no row has its id, otherwise overwrites every field of that
                // row.
                realm.copyToRealmOrUpdate(data);
            }
        });
        realm.close();
    }

    public static DownloadResourceModel get(String id) {
        Realm realm = Realm.getDefaultInstance();
        // Returns the Realm-managed row for this id, tied to the instance opened on the line
        // above, or null when no row matches.
        return realm.where(DownloadResourceModel.class).equalTo("id", id).findFirst();
    }

    public void saveUrl(final String url) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Setting a field on a managed object needs an open write transaction, which
                // executeTransaction supplies.
                realmSet$url(url);
            }
        });
    }

    byte status() {
        // Queried fresh on each call with no file path, so the result follows the live download
        // task rather than a value saved in Realm.
        return FileDownloader.getImpl().getStatus(realmGet$downloadId(), null);
    }

    public boolean isDownloading() {
        // isIng covers the in-progress states, so paused and completed records return false here.
        return FileDownloadStatus.isIng(status());
    }

    public boolean isDownloadPause() {
        return status() == FileDownloadStatus.paused;
    }

    public boolean isDownloadFinish() {
        return status() == FileDownloadStatus.completed;
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    @Override
    public int realmGet$downloadId() {
        return downloadId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$downloadId(int value) {
        this.downloadId = value;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }
}
