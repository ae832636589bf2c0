package com.valsanor.mtedu.base.service.interfaces;

import com.valsanor.mtedu.base.api.callback.ResultCallback;

/**
 * Coin tasks. The lists answer a List of RewardTask.
 */
public interface TaskService {
    void getDayTasks(ResultCallback callback);

    void getNewUserTasks(ResultCallback callback);

    /**
     * Completes the task with this action; the user's new balance is kept.
     */
    void doTask(String action, ResultCallback callback);
}
