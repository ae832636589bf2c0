package com.valsanor.ptedu.presenter.contract;

import com.valsanor.mtedu.model.response.Post;
import com.valsanor.mtedu.base.api.callback.ResultCallback;

/**
 * loadContent takes the whole Post, not just its id.
 */
public interface ContentLoader {

    void loadContent(Post entity, ResultCallback callback);

    void loadRecommend(ResultCallback callback);
}
