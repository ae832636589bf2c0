package com.valsanor.ptedu.presenter.contract;

import com.valsanor.ptedu.model.data.ContentItem;
import com.valsanor.ptedu.presenter.callback.listener.ResponseCallback;

/**
 * loadContent takes the whole ContentItem, not just its id.
 */
public interface ContentLoader {

    void loadContent(ContentItem entity, ResponseCallback callback);

    void loadRecommend(ResponseCallback callback);
}
