/*
 * Shows reward tasks with their image, name, coin reward and description, plus either a do button
 * or a finished label depending on each task's finish flag. Tapping the button sends the task's
 * action to the task service. On success the adapter adds the completion to doneHere and
 * recomputes the finish flag from the server completion count plus that local count, measured
 * against the reward limit. It then redraws the list and asks the hosting CoinTaskActivity to
 * refresh the gold info and reload the new user tasks.
 */
package com.valsanor.mtedu.main.adapter;

import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.CoinTaskActivity;
import com.valsanor.mtedu.model.response.RewardTask;

import java.util.HashMap;
import java.util.Map;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

/**
 * 金币任务：未完成的显示“做任务”，完成后得到金币并显示已完成
 */
public class CoinTaskAdapter extends MQRecyclerViewAdapter<CoinTaskAdapter.TaskViewHolder, RewardTask> {

    /**
     * 每个任务在本页又做了几次（列表里的完成次数不随之更新）
     */
    Map<String, Integer> doneHere = new HashMap<>();

    public CoinTaskAdapter(MQManager $) {
        super($);
    }

    @Override
    public void onBind(TaskViewHolder holder, int position, final RewardTask model) {
        holder.ivTaskImage.loadImageFadeIn(model.getImage());
        holder.tvName.text(model.getName());
        holder.tvDetail.text("+" + model.getCoin() + "金币");
        holder.tvDescription.text(model.getDescription());
        // The button and the label always take opposite states, so exactly one of them is visible
        // in each row.
        holder.btnDo.visible(model.isFinish() ? View.GONE : View.VISIBLE);
        holder.tvFinish.visible(model.isFinish() ? View.VISIBLE : View.GONE);
        holder.btnDo.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                $.openLoading();
                ServiceFactory.create($).createTaskService().doTask(model.getAction(), new ResultCallback() {
                    @Override
                    public void onResult(ApiResult result) {
                        $.closeLoading();
                        $.toast(result.getMessage());
                        if (result.isSuccess()) {
                            // The first success for an action gives 1 and each later one adds 1.
                            // Because the count is keyed by the action string, tasks that share an
                            // action also share a count.
                            int done = doneHere.containsKey(model.getAction()) ? doneHere.get(model.getAction()) + 1 : 1;
                            doneHere.put(model.getAction(), done);
                            // 次数用完的任务显示为已完成
                            model.setFinish(model.getCompleteCount() + done >= model.getRewardNumber());
                            // Example: with completeCount 2 and rewardNumber 3, the first success
                            // here makes 2 + 1 >= 3 true, so this redraw swaps the button for the
                            // finished label. The whole list is redrawn because the model was
                            // changed in place.
                            notifyDataSetChanged();
                            // Both calls reach the host by class, so the adapter expects
                            // CoinTaskActivity as its page.
                            $.getActivity(CoinTaskActivity.class).refreshGoldInfo();
                            $.getActivity(CoinTaskActivity.class).loadNewUserTasks();
                        }
                    }
                });
            }
        });
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_coin_task;
    }

    public static class TaskViewHolder extends MQRecyclerViewAdapter.MQRecyclerViewHolder {
        @MQBindElement(R.id.iv_task_image)
        ProElement ivTaskImage;
        @MQBindElement(R.id.tv_name)
        ProElement tvName;
        @MQBindElement(R.id.tv_detail)
        ProElement tvDetail;
        @MQBindElement(R.id.tv_description)
        ProElement tvDescription;
        @MQBindElement(R.id.btn_do)
        ProElement btnDo;
        @MQBindElement(R.id.tv_finish)
        ProElement tvFinish;

        public TaskViewHolder(MQElement $) {
            super($);
        }
    }
}
