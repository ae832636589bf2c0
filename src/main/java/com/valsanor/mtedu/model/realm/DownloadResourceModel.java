package com.valsanor.mtedu.model.realm;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.f;
import io.realm.internal.m_2;
import io.realm.z;

/**
 * Realm-stored download record of a resource: its file url and the downloader's task id, whose
 * status the downloader reports.
 */
public class DownloadResourceModel extends RealmObject implements f, z {

    @PrimaryKey
    String id;
    int downloadId;
    String url;

    public DownloadResourceModel() {
        // Initialise proxy instances created by Realm
        if (this instanceof m_2) {
            ((m_2) this).a();
        }
    }

    public static void add(final DownloadResourceModel data) {
        Realm realm = Realm.k();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.a(data);
            }
        });
        realm.close();
    }

    public static DownloadResourceModel get(String id) {
        Realm realm = Realm.k();
        return realm.a(DownloadResourceModel.class).a("id", id).a();
    }

    public void saveUrl(final String url) {
        Realm realm = Realm.k();
        realm.a(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realmSet$url(url);
            }
        });
    }

    byte status() {
        return FileDownloader.getImpl().getStatus(realmGet$downloadId(), null);
    }

    public boolean isDownloading() {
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
