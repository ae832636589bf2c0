/*
 * Links the picture view and the delete button of a saved image row to the holder fields by layout
 * id. unBind releases both references by setting them to null.
 */
package com.valsanor.mtedu.main.adapter;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class MeituAdapter$MeituViewHolder$MQBinder<T extends MeituAdapter.MeituViewHolder>
  implements MQBinderManager.MQBinder<T> {
  public void bind(final MQManager $, MQBinderManager.MQBinderSource $source,
                   Object $context, final T $bindingClass) {
    $bindingClass.iv_img = $source.findView($, $context, R.id.iv_img);
    $bindingClass.iv_delete = $source.findView($, $context, R.id.iv_delete);
  }

  public void unBind(final T $bindingClass) {
    $bindingClass.iv_img = null;
    $bindingClass.iv_delete = null;
  }
}
