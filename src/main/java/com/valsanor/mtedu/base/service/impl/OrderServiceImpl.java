/*
 * Fetches a lesson's detail as a CourseDetail. The url takes the id, the app version and the
 * channel, the same arguments the post details use, and a play can be counted through the user
 * service first.
 */
package com.valsanor.mtedu.base.service.impl;

import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.interfaces.OrderService;
import com.valsanor.mtedu.config.ApiUrls;
import com.valsanor.mtedu.model.response.CourseDetail;

import m.query.main.MQManager;

public class OrderServiceImpl extends BaseService implements OrderService {

    public OrderServiceImpl(MQManager manager) {
        super(manager);
    }

    @Override
    public void getLessonDetail(String id, boolean isMust, ResultCallback callback) {
        if (isMust) {
            // Not awaited: the detail request goes out whatever becomes of the count.
            ServiceFactory.create(manager).createUserService().recordPlay(id);
        }
        String url = format(ApiUrls.lessonDetailWithToken, id, manager.appVersion(),
                ServiceFactory.create(manager).createCoinService().getChannel());
        requestGet(url, unwrap(CourseDetail.class, callback));
    }
}
