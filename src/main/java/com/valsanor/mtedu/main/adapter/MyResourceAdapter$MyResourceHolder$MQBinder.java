/*
 * Sets the title, download status and picture fields of a resource holder from their layout ids
 * via the binder source. unBind clears the same three fields so the holder references no view.
 */
package com.valsanor.mtedu.main.adapter;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class MyResourceAdapter$MyResourceHolder$MQBinder<T extends MyResourceAdapter.MyResourceHolder>
  implements MQBinderManager.MQBinder<T> {
  public void bind(final MQManager $, MQBinderManager.MQBinderSource $source,
                   Object $context, final T $bindingClass) {
    $bindingClass.tvTitle = $source.findView($, $context, R.id.tv_title);
    $bindingClass.tvStatus = $source.findView($, $context, R.id.tv_status);
    $bindingClass.ivPic = $source.findView($, $context, R.id.iv_pic);
  }

  public void unBind(final T $bindingClass) {
    $bindingClass.tvTitle = null;
    $bindingClass.tvStatus = null;
    $bindingClass.ivPic = null;
  }
}
