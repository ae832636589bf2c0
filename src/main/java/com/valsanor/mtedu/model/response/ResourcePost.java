/*
 * Downloadable resource post whose cost and file link come from the extend block, and which keeps
 * a local download record per post id.
 */
package com.valsanor.mtedu.model.response;

import com.valsanor.mtedu.model.realm.DownloadResourceModel;

public class ResourcePost extends Post {

    public int getVipConsumeResource() {
        return getExtend().getVipConsumeResource();
    }

    public String getDownloadUrl() {
        if (getExtend() != null) {
            return getExtend().getFileUrl();
        }
        return null;
    }

    /**
     * On first use it creates and stores a record, setting the url only if one exists. With
     * syncServiceData true, the current server url is also saved into the record, whether it was
     * found or new.
     */
    public DownloadResourceModel getDownloadResource(boolean syncServiceData) {
        DownloadResourceModel data = DownloadResourceModel.get(getId());
        if (data == null) {
            data = new DownloadResourceModel();
            data.setId(getId());
            String downloadUrl = getDownloadUrl();
            if (downloadUrl != null) {
                data.setUrl(downloadUrl);
            }
            DownloadResourceModel.add(data);
        }
        if (syncServiceData && getDownloadUrl() != null) {
            data.saveUrl(getDownloadUrl());
        }
        return data;
    }

    public boolean isFileUrlBlank() {
        return manager.util().str().isBlank(getExtend().getFileUrl());
    }

    public int getPrice() {
        return getExtend().getPrice();
    }

    public int getConsumeResource() {
        return getExtend().getConsumeResource();
    }
}
