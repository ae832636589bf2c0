/*
 * Loads a post detail from the same url as UserServiceImpl.loadDetail, with the id, app version
 * and manifest channel, but unwraps it as a ResourcePost and never counts a view.
 */
package com.valsanor.mtedu.base.service.impl;

import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.interfaces.PlayService;
import com.valsanor.mtedu.config.ApiUrls;
import com.valsanor.mtedu.model.response.ResourcePost;

import m.query.main.MQManager;

public class PlayServiceImpl extends BaseService implements PlayService {

    public PlayServiceImpl(MQManager manager) {
        super(manager);
    }

    @Override
    public void loadDetail(String id, ResultCallback callback) {
        String url = format(ApiUrls.articleDetailWithToken, id, manager.appVersion(),
                ServiceFactory.create(manager).createCoinService().getChannel());
        requestGet(url, unwrap(ResourcePost.class, callback));
    }
}
