/*
 * Links the image, title and action area of a row to the holder's fields through the binder
 * source's findView, using one layout id per field. unBind sets all three fields back to null.
 */
package com.valsanor.mtedu.main.adapter;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class MubanAdapter$MubanViewHolder$MQBinder<T extends MubanAdapter.MubanViewHolder>
  implements MQBinderManager.MQBinder<T> {
  public void bind(final MQManager $, MQBinderManager.MQBinderSource $source,
                   Object $context, final T $bindingClass) {
    $bindingClass.iv_image = $source.findView($, $context, R.id.iv_image);
    $bindingClass.tv_title = $source.findView($, $context, R.id.tv_title);
    $bindingClass.ll_action = $source.findView($, $context, R.id.ll_action);
  }

  public void unBind(final T $bindingClass) {
    $bindingClass.iv_image = null;
    $bindingClass.tv_title = null;
    $bindingClass.ll_action = null;
  }
}
