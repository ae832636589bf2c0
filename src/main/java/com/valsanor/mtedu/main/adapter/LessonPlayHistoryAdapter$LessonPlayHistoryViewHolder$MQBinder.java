/*
 * Fills the three view fields of a lesson play history holder by looking up each layout id through
 * the binder source. unBind sets the same fields back to null, so the holder keeps no view
 * references after release.
 */
package com.valsanor.mtedu.main.adapter;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class LessonPlayHistoryAdapter$LessonPlayHistoryViewHolder$MQBinder<T extends LessonPlayHistoryAdapter.LessonPlayHistoryViewHolder>
  implements MQBinderManager.MQBinder<T> {
  public void bind(final MQManager $, MQBinderManager.MQBinderSource $source,
                   Object $context, final T $bindingClass) {
    $bindingClass.tvTitle = $source.findView($, $context, R.id.tv_title);
    $bindingClass.tvItemName = $source.findView($, $context, R.id.tv_item_name);
    $bindingClass.ivPic = $source.findView($, $context, R.id.iv_pic);
  }

  public void unBind(final T $bindingClass) {
    $bindingClass.tvTitle = null;
    $bindingClass.tvItemName = null;
    $bindingClass.ivPic = null;
  }
}
