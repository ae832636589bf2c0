/*
 * Connects the five views of a local collection row to the holder fields named for them: title,
 * description, clickable item container, picture and type label. Each view is looked up by layout
 * id through the binder source, and unBind drops every reference by setting each field to null.
 */
package com.valsanor.mtedu.main.adapter;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

public class LocalCollectionListAdapter$LocalCollectionListHolder$MQBinder<T extends LocalCollectionListAdapter.LocalCollectionListHolder>
  implements MQBinderManager.MQBinder<T> {
  public void bind(final MQManager $, MQBinderManager.MQBinderSource $source,
                   Object $context, final T $bindingClass) {
    $bindingClass.tvTitle = $source.findView($, $context, R.id.tv_title);
    $bindingClass.tvDescription = $source.findView($, $context, R.id.tv_description);
    $bindingClass.rlItem = $source.findView($, $context, R.id.rl_item);
    $bindingClass.ivPic = $source.findView($, $context, R.id.iv_pic);
    $bindingClass.tvType = $source.findView($, $context, R.id.tv_type);
  }

  public void unBind(final T $bindingClass) {
    $bindingClass.tvTitle = null;
    $bindingClass.tvDescription = null;
    $bindingClass.rlItem = null;
    $bindingClass.ivPic = null;
    $bindingClass.tvType = null;
  }
}
