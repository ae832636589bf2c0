/*
 * Reward tasks. The day and new-user lists differ only in the day or new argument of the taskAll
 * url, and each answers a List of RewardTask. A finished task replies with the session and its new
 * balances, which keepSession stores before answering the server's message.
 */
package com.valsanor.mtedu.base.service.impl;

import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.interfaces.TaskService;
import com.valsanor.mtedu.config.ApiUrls;
import com.valsanor.mtedu.model.response.RewardTask;

import m.query.main.MQManager;

public class TaskServiceImpl extends BaseService implements TaskService {

    public TaskServiceImpl(MQManager manager) {
        super(manager);
    }

    @Override
    public void getDayTasks(ResultCallback callback) {
        requestGet(format(ApiUrls.taskAll, "day"), unwrapList(RewardTask.class, callback));
    }

    @Override
    public void getNewUserTasks(ResultCallback callback) {
        requestGet(format(ApiUrls.taskAll, "new"), unwrapList(RewardTask.class, callback));
    }

    @Override
    public void doTask(String action, ResultCallback callback) {
        requestGet(format(ApiUrls.doTask, action), new UserAuthManagerImpl(manager).keepSession(false, callback));
    }
}
