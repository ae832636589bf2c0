/*
 * Course post extended with a purchase flag and a list of sessions, each holding video items. It
 * counts those items, reads the cost from the inherited extend block and keeps a local play
 * history per post id.
 */
package com.valsanor.mtedu.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.model.realm.LessonPlayHistoryModel;

import java.util.List;

import m.query.main.MQUtility;

public class CourseDetail extends Post {
    @Expose
    @SerializedName("is_need_buy")
    boolean needBuy;

    @Expose
    @SerializedName("sessions")
    List<LessonSession> sessions;

    /**
     * Returns the stored history for this post id. If there is none, it creates, stores and
     * returns a fresh one that starts at session 0, item 0 and time 0, with the current time as
     * play time.
     */
    public LessonPlayHistoryModel getPlayHistory() {
        UserInfo userInfo = ServiceFactory.create(manager).createUserAuthManager().getUserInfo();
        LessonPlayHistoryModel data = LessonPlayHistoryModel.get(getId());
        if (data == null) {
            data = new LessonPlayHistoryModel();
            data.setId(getId());
            data.setCurrTime(0L);
            data.setPlayTime(MQUtility.instance().date().time());
            data.setItem(0);
            data.setSession(0);

            data.setUserId("0");
            data.setItemTitle("");

            LessonPlayHistoryModel.add(data);
        }
        return data;
    }

    /**
     * Null item lists are skipped, so sessions with 3, null and 2 items give 5.
     */
    public int getItemCount() {
        if (sessions == null || sessions.size() == 0) {
            return 0;
        }
        int total = 0;
        for (LessonSession session : sessions) {
            List<VideoItem> items = session.getItems();
            if (items != null)
                total += items.size();
        }
        return total;
    }

    public int getConsumeResource() {
        return getExtend().getConsumeResource();
    }

    public boolean isNeedBuy() {
        return needBuy;
    }

    public List<LessonSession> getSessions() {
        return sessions;
    }
}
