/*
 * Assigns the nested list, the separator row and the session name view of a lesson session holder
 * from their layout ids. unBind nulls all three fields again.
 */
package com.valsanor.mtedu.main.adapter;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class LessonSessionAdapter$LessonSessionViewHolder$MQBinder<T extends LessonSessionAdapter.LessonSessionViewHolder>
  implements MQBinderManager.MQBinder<T> {
  public void bind(final MQManager $, MQBinderManager.MQBinderSource $source,
                   Object $context, final T $bindingClass) {
    $bindingClass.rvLessonItem = $source.findView($, $context, R.id.rv_lesson_item);
    $bindingClass.llSplitNext = $source.findView($, $context, R.id.ll_split_next);
    $bindingClass.tvName = $source.findView($, $context, R.id.tv_lesson_session_name);
  }

  public void unBind(final T $bindingClass) {
    $bindingClass.rvLessonItem = null;
    $bindingClass.llSplitNext = null;
    $bindingClass.tvName = null;
  }
}
